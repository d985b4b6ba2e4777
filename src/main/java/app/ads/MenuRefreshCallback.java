/*
 * After the consent form closes, starts the activity's ads if consent now allows requests, and
 * rebuilds the options menu when the privacy options status is 3.
 */
package app.ads;

import consent.FormDismissedListener;

import net.gardera.TimeSignal.Act;

public final class MenuRefreshCallback implements FormDismissedListener {
    public final Act activity;

    public MenuRefreshCallback(Act activity) {
        this.activity = activity;
    }

    @Override
    public final void onFormDismissed() {
        if(activity.consentInformation.canRequestAds()) {
            activity.initAds();
        }
        if(activity.consentInformation.getPrivacyOptionsStatus() == 3) {
            activity.invalidateOptionsMenu();
        }
    }
}
