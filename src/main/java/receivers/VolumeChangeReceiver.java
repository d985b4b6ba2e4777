/*
 * Keeps the activity's volume seek bar and label in step with the music stream when the volume is
 * changed outside the app. Each broadcast recomputes the percent from the AudioManager that the
 * activity holds. It then writes the result to the activity's shared volumePercent field, the bar
 * and the text.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import net.gardera.TimeSignal.Act;

/**
 * Follows hardware volume changes: moves the seek bar and its text to the music stream's percent.
 */
public final class VolumeChangeReceiver extends BroadcastReceiver {
    public final Act activity;

    public VolumeChangeReceiver(Act activity, int type) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Multiplying by 100 before dividing keeps the percent from collapsing: with a maximum of
        // 15, volume 7 gives 700 / 15 = 46, not 0.
        AudioManager audioManager = activity.audioManager;
        // Same truncating percent as onCreate.
        activity.volumePercent = 100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        activity.seekBarmp.setProgress(activity.volumePercent);
        activity.volumeText.setText(" " + activity.volumePercent);
    }
}
