/*
 * Ad load callback tied to the activity whose success and failure handlers both do nothing, so a
 * load through it has no visible effect.
 */
package app.ads;

import adcallbacks.LoadCallback;

import adsdk.LoadError;

import net.gardera.TimeSignal.Act;

public final class ActAdLoadCallback extends LoadCallback {
    public final Act activity;

    public ActAdLoadCallback(Act activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final void onFailedToLoad(LoadError error) {
    }

    @Override
    public final void onAdLoaded(Object o) {
        // The loaded ad is not kept
    }
}
