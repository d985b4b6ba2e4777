// Stand-in for the ad SDK's app-open ad request.
package adsdk;

import messaging.MultiCallback;

public final class AdLoadRequest {
    public AdLoadRequest(MultiCallback loader) {
    }
}
