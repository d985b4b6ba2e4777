// Stand-in for AndroidX's NotificationCompat.Builder: builds a real android.app.Notification.
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public final class NotificationBuilder {
    private static final int MAX_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    public final Notification notification = new Notification();
    public Bitmap largeIcon;
    public CharSequence title;
    public CharSequence text;
    public int number;
    public PendingIntent contentIntent;
    public int flags;
    public int extraFlags;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence value) {
        return value != null && value.length() > MAX_LENGTH ? value.subSequence(0, MAX_LENGTH) : value;
    }

    public NotificationBuilder setLargeIcon(Bitmap icon) {
        largeIcon = icon;
        return this;
    }

    public NotificationBuilder setFlag(int flag) {
        flags |= flag;
        return this;
    }

    /**
     * Reads only notification's icon and needs API 26; NotificationCompat.Builder also copies
     * fields such as sound and defaults, and runs on older levels.
     */
    public Notification build() {
        Notification built = new Notification.Builder(context, channelId)
                .setSmallIcon(notification.icon)
                .setLargeIcon(largeIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setNumber(number)
                .setContentIntent(contentIntent)
                .build();
        built.flags |= flags | extraFlags;
        return built;
    }
}
