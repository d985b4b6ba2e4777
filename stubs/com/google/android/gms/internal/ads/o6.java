// Stand-in for the ad SDK's app-open ad: with no network, a load succeeds on the main thread and
// showing reports the dismissal at once.
package com.google.android.gms.internal.ads;

import adcallbacks.LoadCallback;
import adsdk.AdLoadRequest;

import android.app.Activity;
import android.content.Context;

import messaging.MainThread;

public final class o6 {
    public final kd.Callbacks b = new kd.Callbacks();

    public static void a(Context context, String adUnitId, AdLoadRequest request, LoadCallback callback) {
        MainThread.handler.post(() -> callback.onAdLoaded(new o6()));
    }

    public void b(Activity activity) {
        // Dismisses at once, without showing or calling onShown.
        MainThread.handler.post(() -> {
            if (b.i != null) {
                b.i.onDismissed();
            }
        });
    }
}
