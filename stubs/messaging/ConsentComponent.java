// Stand-in for the consent SDK's component: one a process (a new application starts a new one),
// holding the consent information, the form manager and the executor. With no network to wait
// for, background work runs as posts to the main thread.
package messaging;

import android.app.Application;
import android.content.Context;

import consent.ConsentSdk;

import inject.InstanceProvider;

import java.util.concurrent.Executor;

public final class ConsentComponent extends ConsentSdk {
    private static ConsentComponent instance;

    public final Application app;
    public final InstanceProvider appProvider;
    public final CachedProvider dataProvider;
    public final CachedProvider handlerProvider;
    public final CachedProvider backgroundExecutor;
    public final CachedProvider formManagerProvider;
    public final FormOptions formOptions = new FormOptions();

    private ConsentComponent(Application app) {
        this.app = app;
        Executor background = MainThread.handler::post;
        executor = background;
        appProvider = new InstanceProvider(app);
        dataProvider = CachedProvider.of(appProvider);
        handlerProvider = CachedProvider.of(new InstanceProvider(MainThread.handler));
        backgroundExecutor = CachedProvider.of(new InstanceProvider(background));
        FormManager formManager = new FormManager(this, background);
        formManagerProvider = CachedProvider.of(new InstanceProvider(formManager));
        consentInfoProvider = CachedProvider.of(new InstanceProvider(new ConsentInfo(this, formManager)));
    }

    public static synchronized ConsentComponent get(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new ConsentComponent(app);
        }
        return instance;
    }
}
