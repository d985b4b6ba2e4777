// Stand-in for the ad SDK's request: the extras its builder was given.
package adcore;

import android.os.Bundle;

import consent.AdRequestBuilder;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(AdRequestBuilder builder) {
        extras = builder.extras;
    }
}
