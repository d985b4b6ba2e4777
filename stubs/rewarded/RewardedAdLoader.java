// Stand-in for the ad SDK's rewarded ad: with no network, each load succeeds on the main thread.
package rewarded;

import adcallbacks.LoadCallback;
import adcore.AdRequest;

import android.content.Context;

import interstitial.FullScreenAd;

import messaging.MainThread;

public final class RewardedAdLoader {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MainThread.handler.post(() -> callback.onAdLoaded(new FullScreenAd()));
    }
}
