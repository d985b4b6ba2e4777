// Stand-in for the consent SDK's entry point: one component a process, holding its consent
// information and the executor of its background work. ConsentComponent is the same object.
package consent;

import android.content.Context;

import messaging.ConsentComponent;

public class ConsentSdk {
    public Object consentInfoProvider;
    public Object executor;

    public static ConsentSdk get(Context context) {
        return ConsentComponent.get(context);
    }
}
