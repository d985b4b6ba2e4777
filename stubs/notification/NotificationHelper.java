// Stand-in for AndroidX's NotificationManagerCompat: posts through the system's NotificationManager.
package notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

public final class NotificationHelper {
    /** One id for every signal, so a new one takes the place of the last. */
    public static final int ID = 1;

    public final NotificationManager systemManager;

    public NotificationHelper(Context context) {
        systemManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Takes no id or tag, unlike NotificationManagerCompat.notify.
     */
    public void notify(Notification notification) {
        systemManager.notify(ID, notification);
    }
}
