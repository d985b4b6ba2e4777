/*
 * Application class that follows the current activity and reacts each time the whole process comes
 * to the foreground. onCreate registers activity callbacks and runs a startup task on its own
 * thread. It observes the process lifecycle, so ON_START reaches onMoveToForeground, and creates
 * an empty AppOpenAdManager. onMoveToForeground reloads the held app-open ad when it is absent or
 * at least a day old. Otherwise it attaches a reload callback and, unless an ad is already marked
 * as showing, passes the current activity to it.
 */
package net.gardera.TimeSignal;

import callbacks.ShowCallback;

import startup.StartupTask;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.ads.o6;

import app.ads.AdReloadCallback;
import app.ads.AppOpenAdManager;

public class adoload extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAdManager appOpenAdManager;
    public Activity currentActivity;
    /**
     * Static, so Act reads and increments it directly; Act restores it from "rvc" and saves it
     * there.
     */
    public static int resumeCount;

    /**
     * Static flag checked before the held ad is given the activity.
     */
    public static boolean isShowingAd = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);

        // The startup task runs apart from the main thread, with this application and the code 2.
        Thread startupThread = new Thread(new StartupTask(this, 2));
        startupThread.start();

        // Process-level ON_START, not a single activity start, triggers onMoveToForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AppOpenAdManager manager = new AppOpenAdManager();
        manager.loadTime = 0L;
        manager.appOpenAd = null;
        manager.loading = false;
        manager.showing = false;
        appOpenAdManager = manager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        AppOpenAdManager adManager = appOpenAdManager;
        Activity activity = currentActivity;
        ShowCallback callback = new ShowCallback();

        if (!adManager.showing) {
            // DAY_IN_MILLIS is 86,400,000 ms, so an ad loaded 25 hours ago is loaded again.
            if (adManager.appOpenAd == null ||
                    (System.currentTimeMillis() - adManager.loadTime) >= DateUtils.DAY_IN_MILLIS) {
                adManager.loadAd(activity);
            } else {
                o6 appOpenAd = adManager.appOpenAd;
                AdReloadCallback reloadCallback = new AdReloadCallback(adManager, callback, activity);
                appOpenAd.b.i = reloadCallback;

                if (!isShowingAd) {
                    // showing is set before the call. While it stays true, onActivityStarted keeps
                    // currentActivity and later ON_START events do nothing.
                    adManager.showing = true;
                    appOpenAd.b(activity);
                }
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public final void onActivityDestroyed(Activity activity) {}

    @Override
    public final void onActivityPaused(Activity activity) {}

    @Override
    public final void onActivityResumed(Activity activity) {}

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public final void onActivityStarted(Activity activity) {
        // Keeps the activity that started before the ad was marked as showing.
        if (!appOpenAdManager.showing) {
            currentActivity = activity;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {}
}
