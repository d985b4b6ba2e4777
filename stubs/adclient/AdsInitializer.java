// Stand-in for the ad SDK's start-up: there is no service to reach here, so it only records that it
// was asked.
package adclient;

import android.content.Context;

public final class AdsInitializer {
    private static final AdsInitializer instance = new AdsInitializer();
    public boolean initialized;

    public static AdsInitializer getInstance() {
        return instance;
    }

    public void initialize(Context context, Object listener) {
        initialized = true;
    }
}
