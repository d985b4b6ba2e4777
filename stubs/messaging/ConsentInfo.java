// Stand-in for the consent SDK's consent information as its component holds it; it is also the
// ConsentInformation that the consent SDK's entry point hands out.
package messaging;

import consent.ConsentInformation;
import consent.RequestParameters;

public final class ConsentInfo extends ConsentInformation {
    public final ConsentComponent component;
    public final FormManager formManager;
    public RequestParameters requestParams;
    public boolean infoUpdateCalled;
    public boolean retryInProgress;

    ConsentInfo(ConsentComponent component, FormManager formManager) {
        this.sdk = component;
        this.component = component;
        this.formManager = formManager;
    }

    public boolean isInfoUpdateCalled() {
        synchronized (lock) {
            return infoUpdateCalled;
        }
    }

    public boolean isRetryInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }

    public void setRetryInProgress(boolean retryInProgress) {
        synchronized (lock) {
            this.retryInProgress = retryInProgress;
        }
    }
}
