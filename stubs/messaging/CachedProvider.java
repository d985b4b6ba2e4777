// Stand-in for the consent SDK's caching provider: asks its source once and keeps the answer.
package messaging;

import consent.ConsentInfoProvider;

public final class CachedProvider implements ConsentInfoProvider {
    private final ConsentInfoProvider source;
    private Object value;

    private CachedProvider(ConsentInfoProvider source) {
        this.source = source;
    }

    public static CachedProvider of(ConsentInfoProvider source) {
        return new CachedProvider(source);
    }

    @Override
    public synchronized Object get() {
        if (value == null) {
            value = source.get();
        }
        return value;
    }
}
