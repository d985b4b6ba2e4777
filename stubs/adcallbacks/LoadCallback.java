// Stand-in for the ad SDK's load callback of a full-screen ad.
package adcallbacks;

import adsdk.LoadError;

public abstract class LoadCallback {
    public LoadCallback(int type) {
    }

    public abstract void onFailedToLoad(LoadError error);

    public abstract void onAdLoaded(Object ad);
}
