// Stand-in for the ad SDK's start-up: there is no service to reach here, so there is nothing to do.
package adclient;

import android.content.Context;

public final class AdsInitializer {
    private static final AdsInitializer instance = new AdsInitializer();

    public static AdsInitializer getInstance() {
        return instance;
    }

    /**
     * Never calls the listener, unlike the SDK's start-up.
     */
    public void initialize(Context context, Object listener) {
    }
}
