// Stand-in for the consent SDK's form provider: makes a consent form of the application's component.
package formload;

import android.content.Context;

import consent.ConsentInfoProvider;

import inject.InstanceProvider;

import messaging.CachedProvider;
import messaging.ConsentComponent;
import messaging.ConsentFormImpl;
import messaging.FormClientProvider;

public final class FormProvider implements ConsentInfoProvider {
    public final InstanceProvider app;

    public FormProvider(InstanceProvider app, CachedProvider data, CachedProvider cachedApp, CachedProvider executor,
            InstanceProvider config, FormClientProvider client) {
        this.app = app;
    }

    @Override
    public Object get() {
        return new ConsentFormImpl(ConsentComponent.get((Context) app.get()));
    }
}
