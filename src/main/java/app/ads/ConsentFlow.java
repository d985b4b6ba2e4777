/*
 * Serves in two roles: as a reward listener it refills the activity's ad-free count, and as a
 * consent info update listener it decides whether the consent form must be shown. When ads may
 * already be requested it goes straight to MenuRefreshCallback. Otherwise it builds the consent
 * form's provider graph from the consent component and loads the form, and both success and
 * failure lead back to that same callback.
 */
package app.ads;

import adsdk.RewardListener;

import callbacks.LoadSuccessCallback;

import consent.InfoUpdateSuccessListener;

import formload.FormProvider;

import inject.InstanceProvider;

import messaging.CachedProvider;
import messaging.ConsentComponent;
import messaging.ConsentError;
import messaging.ConsentFormImpl;
import messaging.ConsentInfo;
import messaging.DelegateProvider;
import messaging.FormClientProvider;
import messaging.FormComponentFactory;
import messaging.FormConfig;
import messaging.FormManager;
import messaging.FormViewProvider;
import messaging.MainThread;
import messaging.MultiCallback;

import net.gardera.TimeSignal.Act;

public final class ConsentFlow implements InfoUpdateSuccessListener, RewardListener {
    public final Act activity;

    public ConsentFlow(Act activity) {
        this.activity = activity;
    }

    @Override
    public void onRewardEarned() {
        // The remaining count is set to the full grant, not added to it.
        activity.adFreeRemaining = activity.adFreeGrant;
    }

    @Override
    public void onInfoUpdateSuccess() {
        MenuRefreshCallback dismissedListener = new MenuRefreshCallback(activity);
        // When consent already allows ads, the menu refresh runs immediately and no form is built.
        if (((ConsentInfo) ((CachedProvider) ConsentComponent.get(activity).consentInfoProvider).get()).canRequestAds()) {
            dismissedListener.onFormDismissed();
        } else {
            // Build and load the consent form, then show it once loaded
            FormManager formManager = (FormManager) ConsentComponent.get(activity).formManagerProvider.get();
            MainThread.checkMainThread();
            // The success and failure callbacks both wrap the same MenuRefreshCallback instance.
            LoadSuccessCallback onFormLoaded = new LoadSuccessCallback(9, activity, dismissedListener);
            MultiCallback onFormLoadFailed = new MultiCallback(dismissedListener, 2);
            MainThread.checkMainThread();
            FormConfig formConfig = formManager.formConfig.get();
            // Without a form configuration nothing is built, and the failure path receives a
            // ConsentError with code 3.
            if (formConfig == null) {
                onFormLoadFailed.onFailure(new ConsentError(3, "No available form can be built.").toFormError());
            } else {
                FormComponentFactory factory = (FormComponentFactory) formManager.builderProvider.get();
                ConsentComponent component = factory.component;
                InstanceProvider appProvider = component.appProvider;
                CachedProvider cachedApp = CachedProvider.of(new DelegateProvider(appProvider, 2));
                InstanceProvider configProvider = new InstanceProvider(formConfig);
                // The form provider starts empty because the view provider needs a reference to it
                // before the form itself can be built; its delegate is filled in further down,
                // closing the loop.
                DelegateProvider formProvider = new DelegateProvider();
                CachedProvider executorProvider = component.backgroundExecutor;
                FormViewProvider viewProvider = new FormViewProvider(appProvider, cachedApp,
                        component.handlerProvider, component.formOptions,
                        formProvider, executorProvider);
                FormClientProvider clientProvider = new FormClientProvider(cachedApp, viewProvider);
                CachedProvider cachedForm = CachedProvider.of(new FormProvider(appProvider,
                        component.dataProvider, cachedApp, executorProvider, configProvider, clientProvider));
                // The delegate may be set only once; a second assignment throws
                // IllegalStateException.
                if (formProvider.delegate != null) {
                    throw new IllegalStateException();
                }
                // After this, get on the form provider returns the form built through
                // FormProvider, and that form's load is started.
                formProvider.delegate = cachedForm;
                ((ConsentFormImpl) formProvider.get()).load(onFormLoaded, onFormLoadFailed);
            }
        }
    }
}
