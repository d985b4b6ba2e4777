/*
 * Holds one app open ad together with its load time and its loading and showing flags, and
 * requests a new ad only when allowed; AdLoadResultCallback and AdReloadCallback write these
 * fields back.
 */
package app.ads;

import adsdk.AdLoadRequest;

import android.content.Context;
import android.text.format.DateUtils;

import com.google.android.gms.internal.ads.o6;

import java.util.Date;

import messaging.MultiCallback;

import net.gardera.TimeSignal.adoload;

public final class AppOpenAdManager {
    public o6 appOpenAd;
    public boolean loading;
    public boolean showing;
    public long loadTime;

    public final void loadAd(Context context) {
        // Reload only when no ad is cached or the cached one is older than a day
        if (adoload.resumeCount > 5 && !loading && (appOpenAd == null || (new Date().getTime() - loadTime) >= DateUtils.DAY_IN_MILLIS)) {
            // Set before the request, so calls made while it runs are skipped until the result
            // callback clears the flag.
            loading = true;
            MultiCallback loader = new MultiCallback(7);
            String adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            AdLoadRequest adRequest = new AdLoadRequest(loader);
            o6.a(context, adUnitId, adRequest, new AdLoadResultCallback(this));
        }
    }

}
