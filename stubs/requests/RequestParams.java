// Stand-in for the consent SDK's request parameters builder, which is also the parameters.
package requests;

import consent.RequestParameters;

public final class RequestParams extends RequestParameters {
    public Object settings;

    public RequestParams() {
    }

    public RequestParams(RequestParams builder) {
        settings = builder.settings;
    }
}
