/*
 * Form-dismissed listener that ignores the outcome, for results needing no follow-up.
 */
package app.ads;

import consent.FormDismissedListener;

public final class EmptyCallback implements FormDismissedListener {

    @Override
    public final void onFormDismissed() {
    }
}
