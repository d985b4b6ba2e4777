/*
 * Builds the time signal's channel at default importance and then strips its sound; apply must run
 * before the channel is handed to NotificationManager, because Android ignores sound changes to a
 * channel that already exists.
 */
package channels;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The notification channel of the time signal, id "1" as NotificationBuilder uses it.
 */
public final class ChannelFactory {

    public static NotificationChannel create() {
        return new NotificationChannel("1", "TimeSignal", NotificationManager.IMPORTANCE_DEFAULT);
    }

    // The signal plays its own beep, so the channel stays silent.
    public static void apply(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
