/*
 * Receives the result of an app open ad load for AppOpenAdManager: success stores the ad and its
 * load time, and both outcomes clear the loading flag so loadAd can request again.
 */
package app.ads;

import adcallbacks.LoadCallback;

import adsdk.LoadError;

import com.google.android.gms.internal.ads.o6;

import java.util.Date;

public final class AdLoadResultCallback extends LoadCallback {
    public final AppOpenAdManager manager;

    public AdLoadResultCallback(AppOpenAdManager manager) {
        super(2);
        this.manager = manager;
    }

    @Override
    public final void onFailedToLoad(LoadError loadAdError) {
        manager.loading = false;
    }

    @Override
    public final void onAdLoaded(Object o) {
        manager.appOpenAd = (o6) o;
        manager.loading = false;
        // This time feeds the one-day age check in AppOpenAdManager.loadAd.
        manager.loadTime = new Date().getTime();
    }
}
