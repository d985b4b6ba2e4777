// Stand-in for the consent SDK's consent information. With no consent server, consent is required
// until the consent form has been shown; after that ads may be requested and the privacy options
// are required (status 3).
package consent;

import requests.RequestParams;

public class ConsentInformation {
    public final Object lock = new Object();
    public boolean updating;
    public RequestParams params;
    public ConsentSdk sdk;
    public boolean formShown;

    /**
     * The consent SDK also allows ads where consent is not required.
     */
    public boolean canRequestAds() {
        return formShown;
    }

    public int getPrivacyOptionsStatus() {
        return formShown ? 3 : 1;
    }
}
