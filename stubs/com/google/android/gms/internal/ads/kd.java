// Stand-in for the ad SDK's full-screen ad behind "hide ads": with no network, a load succeeds on
// the main thread; showing earns the reward at once and then reports the dismissal.
package com.google.android.gms.internal.ads;

import adcallbacks.LoadCallback;
import adcore.AdRequest;
import adsdk.ContentCallback;
import adsdk.RewardListener;

import android.app.Activity;
import android.content.Context;

import messaging.MainThread;

public final class kd {
    /** Holds the full-screen content callback under i. */
    public static final class Callbacks {
        public ContentCallback i;
    }

    public final Callbacks c_2 = new Callbacks();

    public static void a(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        MainThread.handler.post(() -> callback.onAdLoaded(new kd()));
    }

    public void b(Activity activity, RewardListener listener) {
        // Rewards at once, with no content shown and no onShown, unlike a real rewarded ad.
        MainThread.handler.post(() -> {
            listener.onRewardEarned();
            if (c_2.i != null) {
                c_2.i.onDismissed();
            }
        });
    }
}
