/*
 * Positive-button handler of the hide-ads dialog that shows the loaded interstitial ad, if there
 * is one, with ConsentFlow as its reward listener, whose reward refills the activity's ad-free
 * count.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.kd;

import net.gardera.TimeSignal.Act;

public final class AdShowClickListener implements DialogInterface.OnClickListener {
    public final Act activity;

    public AdShowClickListener(Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final kd interstitialAd = activity.interstitialAd;
        // With no ad loaded the click only closes the dialog.
        if (interstitialAd != null) {

            final ConsentFlow consentFlow = new ConsentFlow(activity);

            com.google.ads.mediation.d_2 onConsentFormDismissedListener = new com.google.ads.mediation.d_2(activity);
            interstitialAd.c_2.i = onConsentFormDismissedListener;
            interstitialAd.b(activity, consentFlow);
        }
    }
}
