// Stand-in for the consent SDK's delegating provider, which may be bound after it is made.
package messaging;

import consent.ConsentInfoProvider;

public final class DelegateProvider implements ConsentInfoProvider {
    public ConsentInfoProvider delegate;

    public DelegateProvider() {
    }

    public DelegateProvider(ConsentInfoProvider delegate, int type) {
        this.delegate = delegate;
    }

    @Override
    public Object get() {
        return delegate.get();
    }
}
