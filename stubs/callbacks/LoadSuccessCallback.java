// Stand-in for the consent SDK's form-loaded listener: it shows the loaded form.
package callbacks;

import android.app.Activity;

import consent.FormDismissedListener;

import messaging.ConsentFormImpl;

public final class LoadSuccessCallback {
    public final Activity activity;
    public final FormDismissedListener listener;

    public LoadSuccessCallback(int type, Activity activity, FormDismissedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onConsentFormLoaded(ConsentFormImpl form) {
        form.show(activity, listener);
    }
}
