/*
 * Completion listener that does nothing when called.
 */
package app.ads;

import consent.CompletionListener;

public final class NoOpCallback implements CompletionListener {

    @Override
    public final void onDone() {
    }
}
