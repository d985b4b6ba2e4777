// Stand-in for the ad SDK's background start-up task: it starts the ads client off the main thread.
package startup;

import adclient.AdsInitializer;

import android.content.Context;

public final class StartupTask implements Runnable {
    public final Context context;

    public StartupTask(Context context, int type) {
        this.context = context;
    }

    @Override
    public void run() {
        AdsInitializer.getInstance().initialize(context, null);
    }
}
