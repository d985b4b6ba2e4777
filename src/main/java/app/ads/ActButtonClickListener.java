/*
 * One click listener serves several activity buttons, and its action code picks the behaviour:
 * re-arming or cancelling the hourly signal, opening privacy options, opening the store listing,
 * offering the hide-ads dialog, or playing the signal now. Every branch reads and writes fields on
 * the shared activity, such as its alarm manager, notification builder, vibrator, speech engine
 * and media player, so those fields must be set up before a click arrives. The speech and hide-ads
 * branches hand the rest of the work to SpeechInitListener and AdShowClickListener.
 */
package app.ads;

import tasks.SelectorRunnable;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.Pe;

import permissions.PermissionHelper;

import consent.FormDismissedListener;
import consent.RequestParameters;

import java.util.Calendar;
import java.util.concurrent.Executor;

import messaging.CachedProvider;
import messaging.ConsentComponent;
import messaging.ConsentFormImpl;
import messaging.ConsentInfo;
import messaging.DismissRunnable;
import messaging.FormManager;
import messaging.MainThread;
import messaging.RetryListener;

import notification.NotificationBuilder;

import net.gardera.TimeSignal.Act;
import net.gardera.TimeSignal.R;

public final class ActButtonClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 re-arms the alarm, 1 handles privacy options, 2 opens the
     * store, 3 shows the hide-ads dialog, and any other value plays the signal.
     */
    public final int action;
    public final Act activity;

    public ActButtonClickListener(Act activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch(action) {
            case 0:
                // Any pending alarm and all shown notifications are cleared first, so an unchecked
                // box leaves nothing scheduled and a checked one schedules again from scratch.
                if (activity.alarmPendingIntent != null && activity.alarmManager != null) {
                    activity.alarmManager.cancel(activity.alarmPendingIntent);
                }
                activity.notificationManager.systemManager.cancelAll();
                if (activity.isActiveCheckBox.isChecked()) {
                    // Runs the play button's own click handling before the long confirmation
                    // vibration.
                    activity.playButton.performClick();
                    activity.vibrator.vibrate(activity.vibrationPattern, -1);
                    // The calendar is set to the current hour with minutes zeroed, while seconds
                    // and milliseconds stay as they are; the hour also becomes the notification's
                    // number.
                    activity.calendar = Calendar.getInstance();
                    activity.calendar.setTimeInMillis(System.currentTimeMillis());
                    activity.calendar.set(Calendar.MINUTE, 0);
                    activity.notificationBuilder.number = activity.calendar.get(Calendar.HOUR_OF_DAY);
                    activity.notificationBuilder.title = NotificationBuilder.limitLength(activity.timeFormat.format(activity.calendar.getTime()));
                    activity.notificationBuilder.text = NotificationBuilder.limitLength(activity.messageInput.getText().toString());
                    // Without the permission the notification is skipped but the alarm is still set.
                    if (PermissionHelper.checkSelfPermission(activity.getApplicationContext(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                        activity.notificationManager.notify(activity.notificationBuilder.build());
                    }
                    // The lenient calendar rolls the negative second back across the hour: at
                    // 14:37:22 the time becomes 14:00:22, then 15:00:22, then 14:59:56, so the
                    // alarm fires four seconds before the next full hour, and hour 23 plus one
                    // rolls into the next day.
                    activity.calendar.set(Calendar.HOUR_OF_DAY, activity.calendar.get(Calendar.HOUR_OF_DAY) + 1);
                    activity.calendar.set(Calendar.SECOND, -4);
                    // No show intent is given to the alarm clock info; when the alarm fires it
                    // sends the activity's stored pending intent.
                    activity.alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(activity.calendar.getTimeInMillis(), null), activity.alarmPendingIntent);
                } else {
                    // With the box unchecked only the short pattern plays and no alarm is set
                    // again.
                    activity.vibrator.vibrate(activity.shortVibrationPattern, -1);
                }
                break;
            case 1:
                // Status 3 takes the in-app consent path; any other value opens the activity's
                // privacy address with a view intent.
                if (activity.consentInformation.getPrivacyOptionsStatus() == 3) {
                    // Every dismissal code below ends in this listener, which ignores it, so those
                    // outcomes have no effect beyond the warning logged further down.
                    final FormDismissedListener onRefreshMenuCallback = new EmptyCallback();
                    final FormManager formManager = (FormManager) ConsentComponent.get(activity).formManagerProvider.get();
                    MainThread.checkMainThread();
                    ConsentInfo status = (ConsentInfo) ((CachedProvider) ConsentComponent.get(activity).consentInfoProvider).get();
                    // With no consent state yet, dismissal code 0 is posted to the main handler
                    // and nothing is shown.
                    if (status == null) {
                        MainThread.handler.post(new DismissRunnable(onRefreshMenuCallback, 0));
                    } else if (status.formManager.formConfig.get() != null || status.getPrivacyOptionsStatus() == 2) {
                        if (status.getPrivacyOptionsStatus() == 2) {
                            MainThread.handler.post(new DismissRunnable(onRefreshMenuCallback, 2));
                        } else {
                            ConsentFormImpl loader = formManager.loadedForm.get();
                            // With no loaded form code 3 is posted; otherwise the form is shown
                            // and a reset task is then queued on the form manager's executor.
                            if (loader == null) {
                                MainThread.handler.post(new DismissRunnable(onRefreshMenuCallback, 3));
                            } else {
                                loader.show(activity, onRefreshMenuCallback);
                                SelectorRunnable reset = new SelectorRunnable(formManager, 24);
                                formManager.executor.execute(reset);
                            }
                        }
                    } else {
                        // Without a form configuration, code 1 is posted first and then a retry of
                        // the consent info update is attempted.
                        MainThread.handler.post(new DismissRunnable(onRefreshMenuCallback, 1));
                        if (status.isInfoUpdateCalled()) {
                            boolean retryRequestIsInProgress;
                            synchronized (status.lock) {
                                retryRequestIsInProgress = status.retryInProgress;
                            }
                            // The retry starts only when the update was called before and no retry
                            // is running; it marks itself in progress, reuses the stored request
                            // parameters and gets a separate listener for success and for failure.
                            if (!retryRequestIsInProgress) {
                                status.setRetryInProgress(true);
                                final RequestParameters consentInfoUpdateCallback = status.requestParams;
                                final RetryListener onSuccess = new RetryListener(status);
                                final RetryListener onFailure = new RetryListener(status);
                                ConsentComponent component = status.component;
                                final Pe request = new Pe(component, activity, consentInfoUpdateCallback, onSuccess, onFailure);
                                ((Executor) component.executor).execute(request);
                                // Returning here skips the warning, so it is logged only when no
                                // retry was started.
                                return;
                            }
                        }
                        Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + status.isInfoUpdateCalled() + ", retryRequestIsInProgress=" + status.isRetryInProgress());
                    }
                } else {
                    try {
                        // If no app can open the privacy address, the click does nothing.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.AD_PRIVACY)));
                    } catch (ActivityNotFoundException ignore) {
                    }
                }
                break;
            case 2:
                // The review flag is saved synchronously before the store opens, so it stays set
                // even when the launch fails and the exception is swallowed.
                activity.prefsEditor.putBoolean("rvw", true);
                activity.prefsEditor.commit();
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName());
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
                // Restricting the intent to this package means no other handler for the link is
                // offered; if that app is absent the launch fails and is ignored.
                goToMarket.setPackage("com.android.vending");
                try {
                activity.startActivity(goToMarket);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case 3:
                // The message shows one less than the grant count, for example 3 when adFreeGrant
                // is 4; confirming hands off to AdShowClickListener, and cancelling only closes
                // the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(activity.getString(R.string.hideAds))
                        .setMessage(activity.getString(R.string.adShowMessage) + " "
                                + (activity.adFreeGrant - 1) + " " + activity.getString(R.string.adOpenTime))
                        .setPositiveButton(activity.getString(R.string.ok), new AdShowClickListener(activity))
                        .setNegativeButton(activity.getString(R.string.canc), null)
                        .show();
                break;
            default:
                // The message text is captured now because the speech engine reads it later, from
                // its init callback.
                activity.label = activity.messageInput.getText().toString();
                // The previous engine is shut down, so repeated clicks do not keep engines bound.
                if (activity.tts != null) {
                    activity.tts.shutdown();
                }
                // Speech starts only when the new engine reports in, through SpeechInitListener
                // type 0, which speaks this label or the current time.
                activity.tts = new TextToSpeech(activity.getApplicationContext(), new SpeechInitListener(this, 0));
                // Stopping and releasing the previous player may throw; any exception is ignored so
                // a fresh player always starts.
                try {
                    activity.mediaPlayer.stop();
                    activity.mediaPlayer.release();
                } catch (Exception ignored) {
                }
                // The clip restarts from the beginning on each click, and the long vibration
                // pattern runs once because -1 turns off repeating.
                activity.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.ados);
                activity.mediaPlayer.seekTo(0);
                activity.mediaPlayer.start();
                activity.vibrator.vibrate(activity.vibrationPattern, -1);
        }
    }

}
