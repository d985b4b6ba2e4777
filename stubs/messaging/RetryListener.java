// Stand-in for the consent SDK's listener of a retried update: either outcome ends the retry.
package messaging;

import consent.CompletionListener;
import consent.InfoUpdateSuccessListener;

public final class RetryListener implements InfoUpdateSuccessListener, CompletionListener {
    public final ConsentInfo info;

    public RetryListener(ConsentInfo info) {
        this.info = info;
    }

    @Override
    public void onInfoUpdateSuccess() {
        info.setRetryInProgress(false);
    }

    @Override
    public void onDone() {
        info.setRetryInProgress(false);
    }
}
