// Stand-in for the consent SDK's form view provider; the stand-in form draws no view.
package messaging;

import inject.InstanceProvider;

public final class FormViewProvider {
    public FormViewProvider(InstanceProvider app, CachedProvider cachedApp, CachedProvider handler, FormOptions options,
            DelegateProvider form, CachedProvider executor) {
    }
}
