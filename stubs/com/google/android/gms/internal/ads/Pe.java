// Stand-in for the consent SDK's consent information update task. It runs on the background
// executor and, with no consent server, always succeeds: it records the request, makes the consent
// form available and reports success on the main thread.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import consent.CompletionListener;
import consent.ConsentSdk;
import consent.InfoUpdateSuccessListener;
import consent.RequestParameters;

import messaging.CachedProvider;
import messaging.ConsentComponent;
import messaging.ConsentInfo;
import messaging.FormConfig;
import messaging.MainThread;

public final class Pe implements Runnable {
    public final ConsentComponent component;
    public final RequestParameters params;
    public final InfoUpdateSuccessListener onSuccess;
    public final CompletionListener onFailure;

    public Pe(ConsentSdk sdk, Activity activity, RequestParameters params, InfoUpdateSuccessListener onSuccess,
            CompletionListener onFailure) {
        this.component = (ConsentComponent) sdk;
        this.params = params;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public void run() {
        ConsentInfo info = (ConsentInfo) ((CachedProvider) component.consentInfoProvider).get();
        synchronized (info.lock) {
            info.requestParams = params;
            info.infoUpdateCalled = true;
            info.updating = false;
        }
        info.formManager.formConfig.compareAndSet(null, new FormConfig());
        // onFailure is never called, since every update succeeds here; the real consent update
        // reports failure through it when the request fails.
        MainThread.handler.post(onSuccess::onInfoUpdateSuccess);
    }
}
