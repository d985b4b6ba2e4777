// Stand-in for the consent SDK's consent form. With no server, loading succeeds on the main thread
// and keeps the form as the loaded one; showing records where it was shown and that consent was asked and reports the
// dismissal on the main thread.
package messaging;

import android.app.Activity;

import callbacks.LoadSuccessCallback;

import consent.FormDismissedListener;

public final class ConsentFormImpl {
    public final ConsentComponent component;
    public Activity shownIn;

    public ConsentFormImpl(ConsentComponent component) {
        this.component = component;
    }

    public void load(LoadSuccessCallback onLoaded, MultiCallback onFailed) {
        ((FormManager) component.formManagerProvider.get()).loadedForm.set(this);
        MainThread.handler.post(() -> onLoaded.onConsentFormLoaded(this));
    }

    public void show(Activity activity, FormDismissedListener listener) {
        shownIn = activity;
        ((ConsentInfo) ((CachedProvider) component.consentInfoProvider).get()).formShown = true;
        MainThread.handler.post(listener::onFormDismissed);
    }
}
