/*
 * Handles the alarm broadcast that fires just before each full hour. It reads the saved message
 * and formats the coming hour as HH:mm. Then it plays a beep, vibrates, starts text-to-speech, and
 * cancels the pending alarm and all current notifications. Next it posts an ongoing notification,
 * if allowed, with the hour as title and the message as text. Last, it schedules itself again as
 * an alarm clock four seconds before the following hour, so each firing arms the next.
 */
package net.gardera.TimeSignal;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;

import app.ads.SpeechInitListener;

import permissions.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import notification.NotificationBuilder;
import notification.NotificationHelper;

public class Rec extends BroadcastReceiver {
    public SharedPreferences prefs;
    public String messageText;
    public AlarmManager alarmManager;
    public Intent intentActivity;

    public final long[] pattern = {0, 100, 100, 100};
    public SimpleDateFormat timeFormat;
    public Calendar calendar;
    public String nextHour;
    public MediaPlayer mediaPlayer;
    public TextToSpeech tts;
    public NotificationBuilder notificationBuilder;
    public NotificationHelper notificationManager;
    public PendingIntent pendingIntent;

    @Override
    public final void onReceive(Context context, Intent intent) {
        prefs = context.getSharedPreferences("TimeSignal", Context.MODE_PRIVATE);
        // The message text is the one Act saves under "et".
        messageText = prefs.getString("et", "");
        timeFormat = new SimpleDateFormat("HH:mm");
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Calendar is lenient by default, so hour 24 rolls into the next day. For example, a
        // firing at 13:59:56 moves to 14:00:56, which formats as "14:00".
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        calendar.set(Calendar.MINUTE, 0);
        nextHour = timeFormat.format(calendar.getTime());

        // The speech engine is given this receiver through its init listener.
        tts = new TextToSpeech(context, new SpeechInitListener(this, 1));
        mediaPlayer = MediaPlayer.create(context, R.raw.beep);
        // Releases the player when the beep ends, so each firing frees its own player.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.seekTo(0);
        mediaPlayer.start();
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A repeat index of -1 plays the pattern once.
        vibrator.vibrate(pattern, -1);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Uses the same request code 0 and Rec component as Act, so the cancel below and the alarm
        // set at the end act on that alarm.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, Rec.class), PendingIntent.FLAG_IMMUTABLE);
        notificationManager = new NotificationHelper(context);
        if ((pendingIntent != null) && (alarmManager != null)) {
            alarmManager.cancel(pendingIntent);
        }
        // Clears every notification of the app before the new hour's notification is posted.
        notificationManager.systemManager.cancelAll();

        intentActivity = new Intent(context, Act.class);
        intentActivity.setFlags(872415232);
        notificationBuilder = new NotificationBuilder(context, "1");
        notificationBuilder.notification.icon = R.drawable.icon_small;
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_large));
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT);
        notificationBuilder.extraFlags = Notification.FLAG_NO_CLEAR;
        notificationBuilder.contentIntent =
                PendingIntent.getActivity(context, 1, intentActivity, PendingIntent.FLAG_IMMUTABLE);
        // The number shown is the coming hour, for example 14.
        notificationBuilder.number = calendar.get(Calendar.HOUR_OF_DAY);
        notificationBuilder.title = NotificationBuilder.limitLength(nextHour);
        notificationBuilder.text = NotificationBuilder.limitLength(messageText);
        // Without notification permission nothing is posted, but the next alarm is still
        // scheduled.
        if (PermissionHelper.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
            notificationManager.notify(notificationBuilder.build());
        }

        // Next alarm 4 seconds before the following full hour
        calendar.set(Calendar.HOUR_OF_DAY, calendar.get(Calendar.HOUR_OF_DAY) + 1);
        // A negative second rolls back into the previous minute. Continuing the example: 14:00:56
        // becomes 15:00:56, then setting the second to -4 gives 14:59:56.
        calendar.set(Calendar.SECOND, -4);
        // No show intent is attached to the alarm clock info; the broadcast again reaches this
        // receiver.
        alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(calendar.getTimeInMillis(), null), pendingIntent);
    }
}
