// Stand-in for the consent SDK's provider of one fixed instance.
package inject;

import consent.ConsentInfoProvider;

public final class InstanceProvider implements ConsentInfoProvider {
    private final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    @Override
    public Object get() {
        return instance;
    }
}
