/*
 * Content callback for a shown app open ad: whether the ad was dismissed or failed to show, it
 * clears the manager's ad and showing flag and starts the next load.
 */
package app.ads;

import adsdk.ContentCallback;

import android.app.Activity;

import appopen.ShowCompleteListener;

public final class AdReloadCallback extends ContentCallback {
    public final AppOpenAdManager manager;
    public final ShowCompleteListener loader;
    public final Activity activity;

    public AdReloadCallback(AppOpenAdManager manager, ShowCompleteListener loader, Activity activity) {
        super(3);
        this.manager = manager;
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        // The ad is cleared before loadAd runs because loadAd only requests a new ad when none is
        // held or the held one is a day old.
        manager.appOpenAd = null;
        manager.showing = false;
        manager.loadAd(activity);
    }

    @Override
    public final void onShowFailed() {
        manager.appOpenAd = null;
        manager.showing = false;
        manager.loadAd(activity);
    }

    @Override
    public final void onShown() {
    }
}
