// Stand-in for the ad SDK's banner view: a plain View that keeps its size, unit and listener and,
// with no network, reports each load as done on the main thread.
package banner;

import adclient.AdViewConfig;
import adcore.AdRequest;
import adcore.AdSize;
import adsdk.ContentCallback;

import android.content.Context;
import android.view.View;

import messaging.MainThread;

public class AdView extends View {
    public final AdViewConfig config = new AdViewConfig();
    public AdSize adSize;
    public ContentCallback listener;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(ContentCallback listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        // Every load reports success here, whereas the real banner can report a failed load
        // instead.
        MainThread.handler.post(() -> listener.onLoaded());
    }
}
