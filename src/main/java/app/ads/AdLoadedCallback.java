/*
 * Keeps the activity's interstitial ad and the hide-ads button in step: a loaded ad enables the
 * button, and a failed load clears the ad and disables it, so a failure never leaves the button
 * on.
 */
package app.ads;

import adcallbacks.LoadCallback;

import adsdk.LoadError;

import com.google.android.gms.internal.ads.kd;

import net.gardera.TimeSignal.Act;

public final class AdLoadedCallback extends LoadCallback {
    public final Act activity;

    public AdLoadedCallback(Act activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(LoadError loadAdError) {
        activity.interstitialAd = null;
        activity.hideAdsButton.setEnabled(false);
    }

    @Override
    public final void onAdLoaded(Object o) {
        activity.interstitialAd = (kd) o;
        activity.hideAdsButton.setEnabled(true);
    }
}
