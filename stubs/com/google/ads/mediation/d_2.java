// Stand-in for the ad SDK's full-screen content callback of the hide-ads ad; it needs no follow-up.
package com.google.ads.mediation;

import adsdk.ContentCallback;

import android.app.Activity;

public final class d_2 extends ContentCallback {
    public final Activity activity;

    public d_2(Activity activity) {
        super(0);
        this.activity = activity;
    }
}
