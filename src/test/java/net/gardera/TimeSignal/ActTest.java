/*
 * Robolectric tests that start Act as Android would and check the time-signal features through the
 * framework's shadows: what Act posted, scheduled, spoke, played and vibrated, and what it wrote
 * to preferences. Tests seed the "TimeSignal" preferences or the music volume before start,
 * because the asserts show Act reading them while it starts. Expected times are clock strings
 * built from the current hour, so a signal is checked by the hour it names rather than by an exact
 * instant. Sounds get a short duration in setUp, so playback can run to its end within a test.
 */
package net.gardera.TimeSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.util.DataSource;

/** The time-signal jobs, each from Act's start as Android makes it. */
@RunWith(RobolectricTestRunner.class)
public class ActTest {
    private Application app;
    /**
     * The same file Act reads and writes, opened under the same name and mode so that seeded
     * values reach Act.
     */
    private SharedPreferences prefs;
    private AudioManager audio;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("TimeSignal", Context.MODE_PRIVATE);
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // ShadowMediaPlayer refuses a data source it has no media info for. Both raw sounds get a
        // 300 ms duration and no preparation delay, which is why the hourly test idles 300 ms to
        // see playback finish.
        for (int sound : new int[]{R.raw.ados, R.raw.beep}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + sound), new ShadowMediaPlayer.MediaInfo(300, 0));
        }
    }

    private Act start() {
        // setup runs create, start, post-create and resume and makes the activity visible, so each
        // test sees Act after its full start.
        return Robolectric.buildActivity(Act.class).setup().get();
    }

    /**
     * Formats the current time moved by offset hours: at 14:23, pattern "HH:00" gives "14:00" for
     * offset 0 and "15:00" for offset 1, and at 23:40 offset 1 wraps to "00:00".
     */
    private static String hourAt(int offset, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, offset);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    private static String alarmClock(AlarmManager alarms) {
        // Needs an alarm clock to be set, since getNextAlarmClock is null otherwise; the trigger
        // time is formatted so it can be compared with hourAt.
        return new SimpleDateFormat("HH:mm:ss").format(new Date(alarms.getNextAlarmClock().getTriggerTime()));
    }

    // The engine's part: it reports that it is ready, and the app speaks.
    private static String spoken(TextToSpeech tts) {
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        return shadowOf(tts).getLastSpokenText();
    }

    @Test
    public void startRestoresTheScreen() {
        // The message under "et" and the on switch under "tgb" are seeded before start and must
        // show up in the restored views.
        prefs.edit().putString("et", "Tea").putBoolean("tgb", true).commit();
        // Volume 9 of Robolectric's 15 music steps is 100 * 9 / 15 = 60 percent, the figure the
        // bar and label must show.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        Act act = start();

        assertTrue(act.getApplication() instanceof adoload);
        assertEquals("Tea", act.messageInput.getText().toString());
        assertTrue(act.isActiveCheckBox.isChecked());
        // The label carries a leading space, the same format the volume receiver writes.
        assertEquals(" 60", act.volumeText.getText().toString());
        assertEquals(60, act.seekBarmp.getProgress());
        assertSame(act.adContainer, act.bannerView.getParent());
        assertEquals("1", app.getSystemService(NotificationManager.class).getNotificationChannel("1").getId());
        // Nothing was granted in this test, so the start must ask for the notification permission.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(act).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void switchOnSignalsAndSetsTheAlarmOffClearsThem() {
        // Granted first, because the asserts need the notification posted on switch-on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Act act = start();
        act.messageInput.setText("Tea");
        // Switching on with "Tea" must post the signal for the current hour, set the alarm clock
        // four seconds before the next hour (HH:59:56) and speak the message.
        act.isActiveCheckBox.performClick();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification signal = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(hourAt(0, "HH:00"), signal.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tea", signal.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        assertEquals(hourAt(0, "HH:59:56"), alarmClock(alarms));
        assertEquals("Tea", spoken(act.tts));

        // Switching off must cancel both the alarm and the notification; getMilliseconds reports
        // the latest vibration's length, 100 ms.
        act.isActiveCheckBox.performClick();
        assertNull(shadowOf(alarms).peekNextScheduledAlarm());
        assertEquals(0, shadowOf(notifications).size());
        assertEquals(100, shadowOf(app.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void playSpeaksTheMessageOrTheTime() {
        Act act = start();
        act.messageInput.setText("Tea");
        // A press must play a sound, vibrate, and speak the message once the engine reports that
        // it is ready.
        act.playButton.performClick();
        assertEquals("Tea", spoken(act.tts));
        assertTrue(act.mediaPlayer.isPlaying());
        assertTrue(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());

        MediaPlayer first = act.mediaPlayer;
        TextToSpeech firstTts = act.tts;
        // With the message empty, the current time as HH:mm is spoken instead. The second press
        // must release the first player (END) and shut down the first engine, keeping the new ones
        // in act.mediaPlayer and act.tts.
        act.messageInput.setText("");
        act.playButton.performClick();
        assertEquals(hourAt(0, "HH:mm"), spoken(act.tts));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertTrue(shadowOf(firstTts).isShutdown());
    }

    @Test
    public void hourlyAlarmSignalsTheNextHourAndSetsTheNextAlarm() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Seeded in preferences so that the signal fired by the alarm carries the message.
        prefs.edit().putString("et", "Tea").commit();
        Act act = start();
        act.isActiveCheckBox.performClick();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);

        // Sending the scheduled alarm's PendingIntent delivers what the alarm would, and idling
        // the main looper runs the receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(notifications).size());
        Notification signal = shadowOf(notifications).getAllNotifications().get(0);
        // The alarm fires at HH:59:56, so the signal it makes names the coming hour and the next
        // alarm clock moves one hour on.
        assertEquals(hourAt(1, "HH:00"), signal.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tea", signal.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The receiver made its own engine, so the last created instance is read rather than
        // act.tts.
        assertEquals("Tea", spoken(ShadowTextToSpeech.getLastTextToSpeechInstance()));
        assertEquals(hourAt(1, "HH:59:56"), alarmClock(alarms));
        Rec rec = (Rec) shadowOf(app).getRegisteredReceivers().get(0).broadcastReceiver;
        // Idling 300 ms plays the sound through the 300 ms duration set in setUp, after which the
        // receiver's player is expected to be released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(rec.mediaPlayer).getState());
    }

    @Test
    public void volumeFollowsTheBarAndTheKeys() {
        Act act = start();
        // Calling the listener by hand imitates a drag: progress 60 from the user, then the finger
        // lifting. Sixty percent of 15 steps is 60 * 15 / 100 = 9, and the percent is also saved
        // under "vol".
        SeekBar.OnSeekBarChangeListener listener = shadowOf(act.seekBarmp).getOnSeekBarChangeListener();
        listener.onProgressChanged(act.seekBarmp, 60, true);
        listener.onStopTrackingTouch(act.seekBarmp);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(" 60", act.volumeText.getText().toString());
        assertEquals(60, prefs.getInt("vol", 0));

        // Moving the bar from code, with no lifted finger, must leave the stream at 9.
        act.seekBarmp.setProgress(20);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A volume change from outside: the broadcast reaches the volume receiver, which shows 100
        // * 12 / 15 = 80.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 12, 0);
        app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, act.seekBarmp.getProgress());
        assertEquals(" 80", act.volumeText.getText().toString());
    }

    @Test
    public void pauseStoresWhatTheNextStartRestores() {
        // Five ad-free resumes are left; the asserts expect each start's resume to take one, 5 to
        // 4 to 3.
        prefs.edit().putInt("rcnt", 5).commit();
        ActivityController<Act> first = Robolectric.buildActivity(Act.class).setup();
        first.get().messageInput.setText("Tea");
        first.get().isActiveCheckBox.setChecked(true);
        // The first activity is torn down completely, so the second one can only get its values
        // from what pause saved.
        first.pause().stop().destroy();

        Act act = start();
        assertEquals("Tea", act.messageInput.getText().toString());
        assertTrue(act.isActiveCheckBox.isChecked());
        // Two resumes so far, one per activity, as the application counts them.
        assertEquals(2, adoload.resumeCount);
        assertEquals(3, act.adFreeRemaining);
    }

    @Test
    public void refusedExactAlarmOpensItsSettingsAndCloses() {
        Act act = start();
        shadowOf(act).clearNextStartedActivities();
        // Request code 99 with grant result 0, PackageManager.PERMISSION_GRANTED, must start
        // nothing and keep the activity open.
        act.onRequestPermissionsResult(99, new String[]{"android.permission.USE_EXACT_ALARM"}, new int[]{0});
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());

        // Result -1, PERMISSION_DENIED, must open the exact-alarm settings screen and finish Act.
        act.onRequestPermissionsResult(99, new String[]{"android.permission.USE_EXACT_ALARM"}, new int[]{-1});
        assertEquals("android.settings.REQUEST_SCHEDULE_EXACT_ALARM", shadowOf(act).getNextStartedActivity().getAction());
        assertTrue(act.isFinishing());
    }
}
