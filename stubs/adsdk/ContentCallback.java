// Stand-in for the ad SDK's ad and full-screen content callback: every event does nothing unless
// a subclass says otherwise.
package adsdk;

public abstract class ContentCallback {
    public final int type;

    public ContentCallback(int type) {
        this.type = type;
    }

    public void onLoaded() {}
    public void onLoadFailed(LoadError error) {}
    public void onOpened() {}
    public void onClicked() {}
    public void onClosed() {}
    public void onImpression() {}
    public void onShown() {}
    public void onShowFailed() {}
    public void onDismissed() {}
}
