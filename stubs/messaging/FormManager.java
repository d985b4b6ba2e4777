// Stand-in for the consent SDK's form manager: the form configuration that an update brings and
// the form loaded last.
package messaging;

import consent.ConsentInfoProvider;

import inject.InstanceProvider;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class FormManager {
    public final AtomicReference<FormConfig> formConfig = new AtomicReference<>();
    public final AtomicReference<ConsentFormImpl> loadedForm = new AtomicReference<>();
    public final Executor executor;
    public final ConsentInfoProvider builderProvider;

    FormManager(ConsentComponent component, Executor executor) {
        this.executor = executor;
        this.builderProvider = new InstanceProvider(new FormComponentFactory(component));
    }
}
