// Stand-in for androidx.lifecycle:lifecycle-process's ProcessLifecycleOwner, which Maven serves only
// as an AAR. It counts started activities and, when the count leaves 0, hands ON_START to each
// observer through its generated adapter (<Class>_LifecycleAdapter), as lifecycle finds it by name.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import tracking.MethodCallLog;

public final class ProcessLifecycleOwner implements Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner instance;

    private final Application application;
    private final List<Object> adapters = new ArrayList<>();
    private int started;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            try {
                Class<?> type = observer.getClass();
                // Requires a generated adapter and sends no catch-up events, unlike lifecycle,
                // which falls back to reflection and brings a new observer to the current state.
                adapters.add(Class.forName(type.getName() + "_LifecycleAdapter").getConstructor(type).newInstance(observer));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("No generated adapter for " + observer, e);
            }
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return started > 0 ? Lifecycle.State.STARTED : Lifecycle.State.CREATED;
        }
    };

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    // The real one is started by a start-up provider; this one starts for the process's
    // application when it is first asked, and anew for a new application.
    public static synchronized ProcessLifecycleOwner get() {
        Application application;
        try {
            application = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (instance == null || instance.application != application) {
            instance = new ProcessLifecycleOwner(application);
        }
        return instance;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    // After the activity's own start and the application's callbacks, as lifecycle-process does.
    @Override
    public void onActivityPostStarted(Activity activity) {
        if (started++ > 0) {
            return;
        }
        for (Object adapter : adapters) {
            try {
                adapter.getClass().getMethod("callMethods", Lifecycle.Event.class, boolean.class, MethodCallLog.class)
                        .invoke(adapter, Lifecycle.Event.ON_START, false, new MethodCallLog());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Only lowers the count; lifecycle-process also dispatches ON_PAUSE and ON_STOP after a
        // short delay.
        started--;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityResumed(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
