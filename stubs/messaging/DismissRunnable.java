// Stand-in for the consent SDK's posted dismissal report.
package messaging;

import consent.FormDismissedListener;

public final class DismissRunnable implements Runnable {
    public final FormDismissedListener listener;
    public final int code;

    public DismissRunnable(FormDismissedListener listener, int code) {
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        listener.onFormDismissed();
    }
}
