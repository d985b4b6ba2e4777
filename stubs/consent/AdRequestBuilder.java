// Stand-in for the ad SDK's request builder: collects the extras of one request.
package consent;

import android.os.Bundle;

public final class AdRequestBuilder {
    public final Bundle extras = new Bundle();

    public AdRequestBuilder(int type) {
    }

    public AdRequestBuilder addExtrasBundle(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
