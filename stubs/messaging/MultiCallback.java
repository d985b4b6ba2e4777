// Stand-in for the consent SDK's multi-purpose callback; as a form's failure listener it reports
// the dismissal.
package messaging;

import consent.FormDismissedListener;

public final class MultiCallback {
    public final FormDismissedListener listener;

    public MultiCallback(int type) {
        this(null, type);
    }

    public MultiCallback(FormDismissedListener listener, int type) {
        this.listener = listener;
    }

    public void onFailure(ConsentError error) {
        listener.onFormDismissed();
    }
}
