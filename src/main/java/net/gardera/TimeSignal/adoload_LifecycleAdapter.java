/*
 * Passes process ON_START events to adoload.onMoveToForeground and ignores other events, or all
 * events when isSelf is true. With a logger, bit 1 of the "onMoveToForeground" entry marks a call
 * already made: flags 0 run the method and store 1, while a second event with the same logger
 * finds 1 and returns.
 */
package net.gardera.TimeSignal;

import tracking.MethodCallLog;

import androidx.lifecycle.Lifecycle;

import java.util.HashMap;

public class adoload_LifecycleAdapter {
    public final adoload app;

    public adoload_LifecycleAdapter(adoload app) {
        this.app = app;
    }

    public final void callMethods(Lifecycle.Event event, boolean isSelf, MethodCallLog logger) {
        if (isSelf) {
            return;
        }
        boolean handled;
        if (event == Lifecycle.Event.ON_START) {
            if (logger != null) {
                HashMap lookup = logger.calledMethods;
                Integer current = (Integer) lookup.get("onMoveToForeground");
                int flags = current != null ? current : 0;
                handled = (flags & 1) != 0;
                lookup.put("onMoveToForeground", flags | 1);
                if (handled) {
                    return;
                }
            }
            app.onMoveToForeground();
        }
    }
}
