/*
 * Seek bar listener that turns the bar's position into a percentage of the music stream's maximum
 * volume, applies it while the user drags, and saves the last value to preferences when the drag
 * ends.
 */
package app.ads;

import android.media.AudioManager;
import android.widget.SeekBar;
import android.widget.Toast;

import net.gardera.TimeSignal.Act;
import net.gardera.TimeSignal.R;

public final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final Act activity;

    public VolumeSeekListener(Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Progress changes not made by the user are skipped, so they neither change the stream nor
        // update the label.
        if (fromUser) {
            activity.volumePercent = progress;
            activity.volumeText.setText(" " + activity.volumePercent);
            try {
                AudioManager audioManager = activity.audioManager;
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                int index = activity.volumePercent;
                // Progress is a percentage of the music stream's maximum: a maximum of 15 at 50 gives
                // 7, rounded down.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (maxVolume * index) / 100, 0);
            } catch (SecurityException e) {
                // If the system refuses the volume change with a SecurityException, a short toast
                // reports it, and the percentage is still kept on the activity.
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.activity_denied), Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Saved once per drag under the key vol, and commit writes it synchronously.
        activity.prefsEditor.putInt("vol", activity.volumePercent);
        activity.prefsEditor.commit();
    }
}
