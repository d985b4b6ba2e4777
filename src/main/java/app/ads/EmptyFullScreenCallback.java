/*
 * Full screen content callback whose handlers all do nothing; the constructor only passes its type
 * code on to ContentCallback.
 */
package app.ads;

import adsdk.ContentCallback;
import adsdk.LoadError;

public final class EmptyFullScreenCallback extends ContentCallback {

    @Override
    public final void onImpression() {
    }

    @Override
    public final void onClosed() {
    }

    @Override
    public final void onClicked() {
    }

    @Override
    public final void onOpened() {
    }

    @Override
    public final void onLoadFailed(LoadError adError) {
    }

    @Override
    public final void onLoaded() {
    }

    public EmptyFullScreenCallback(int type) {
        super(type);
    }
}
