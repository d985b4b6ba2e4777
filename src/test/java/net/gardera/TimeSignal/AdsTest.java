/*
 * Robolectric tests of Act's advertising and consent flow. They cover the consent update that
 * unlocks ads, the banner request, and the rewarded hide-ads offer with its count of ad-free
 * resumes. They also cover the privacy options button, the store review button, and the app-open
 * ad shown when the app returns to the foreground. The ad and consent classes used here report
 * success by posting to the main thread, so most tests idle the main looper before asserting.
 * "rcnt" and "rvc" are seeded before start to put Act at a chosen point in its counts.
 */
package net.gardera.TimeSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import app.ads.AdReloadCallback;

import com.google.android.gms.internal.ads.o6;

import messaging.CachedProvider;
import messaging.ConsentComponent;
import messaging.ConsentFormImpl;
import messaging.FormManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The ad and consent jobs, from Act's start through the ad and consent stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("TimeSignal", Context.MODE_PRIVATE);
    }

    /**
     * One pause and resume of the same activity; the asserts show both the ad-free count and the
     * review count moving with it.
     */
    private static void resume(ActivityController<Act> controller) {
        controller.pause().resume();
    }

    @Test
    public void consentFormLeadsToTheAds() {
        // Built without resume, so the button's state before consent can be checked.
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).create().start();
        Act act = controller.get();
        assertFalse(act.hideAdsButton.isEnabled());
        // Resume starts the consent update, but its success is still queued on the main thread, so
        // no ad may be requested yet.
        controller.resume();
        assertFalse(act.consentInformation.canRequestAds());
        assertNull(act.bannerView.request);

        // Running the queue completes the update: ads are allowed, the banner is requested as
        // collapsible at the bottom, and the hide-ads button is enabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(act.consentInformation.canRequestAds());
        assertEquals("bottom", act.bannerView.request.extras.getString("collapsible"));
        assertTrue(act.hideAdsButton.isEnabled());
    }

    @Test
    public void noAdIsRequestedWhileAdsAreHidden() {
        // With three ad-free resumes left, this start is still ad-free, so neither a banner nor a
        // full-screen ad may be requested even though consent allows ads.
        prefs.edit().putInt("rcnt", 3).commit();
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        assertTrue(act.consentInformation.canRequestAds());
        assertNull(act.bannerView.request);
        assertNull(act.interstitialAd);
        assertEquals(View.GONE, act.adContainer.getVisibility());
    }

    @Test
    public void watchingTheAdHidesAdsForSevenStarts() {
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        Act act = controller.get();
        // The offer dialog names seven starts. Pressing OK shows the full-screen ad, whose reward
        // kd.b posts to the main thread, hence the idle.
        act.hideAdsButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains(" 7 "));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A count of 8 must cover seven resumes with ads hidden, and the eighth brings them back,
        // as the loop checks.
        assertEquals(8, act.adFreeRemaining);

        for (int i = 0; i < 7; i++) {
            resume(controller);
            assertEquals(View.GONE, act.adContainer.getVisibility());
            assertEquals(View.INVISIBLE, act.hideAdsButton.getVisibility());
        }
        resume(controller);
        assertEquals(View.VISIBLE, act.adContainer.getVisibility());
        assertEquals(View.VISIBLE, act.hideAdsButton.getVisibility());
    }

    @Test
    public void okWithNoAdHeldDoesNothing() {
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        // With no full-screen ad loaded, OK must grant nothing and leave the count at 0.
        act.interstitialAd = null;
        act.hideAdsButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, act.adFreeRemaining);
    }

    @Test
    public void privacyShowsTheOptionsFormOnceConsentIsAsked() {
        // Resumed, with the consent update still queued: consent is not asked yet.
        Act before = Robolectric.buildActivity(Act.class).create().start().resume().get();
        // Consent has not been asked yet, so the privacy button must open AD_PRIVACY as a web
        // page.
        before.findViewById(R.id.button1).performClick();
        Intent page = shadowOf(before).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(before.AD_PRIVACY, page.getDataString());

        // After a full setup the consent form is loaded. Its shownIn is cleared so that only a
        // show caused by the click is seen, and no page may open then.
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        ConsentFormImpl form = ((FormManager) ((CachedProvider) ConsentComponent.get(act).formManagerProvider).get()).loadedForm.get();
        form.shownIn = null;
        shadowOf(act).clearNextStartedActivities();
        act.findViewById(R.id.button1).performClick();
        assertSame(act, form.shownIn);
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void reviewButtonFromTheTenthStartOpensTheStore() {
        // With 8 stored, the button stays hidden after the setup's resume and appears after one
        // more resume cycle.
        prefs.edit().putInt("rvc", 8).commit();
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        Act act = controller.get();
        assertEquals(View.GONE, act.helpButton.getVisibility());
        resume(controller);
        assertEquals(View.VISIBLE, act.helpButton.getVisibility());

        // Clicking records "rvw" and opens the app's store page, limited by setPackage to the Play
        // Store app; the next resume must hide the button again.
        act.helpButton.performClick();
        assertTrue(prefs.getBoolean("rvw", false));
        Intent store = shadowOf(act).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("https://play.google.com/store/apps/details?id=net.gardera.TimeSignal", store.getDataString());
        resume(controller);
        assertEquals(View.GONE, act.helpButton.getVisibility());
    }

    @Test
    public void appOpenAdLoadsThenShowsOnTheNextForeground() {
        // With 6 stored, an app-open ad must already be loaded by the end of setup.
        prefs.edit().putInt("rvc", 6).commit();
        ActivityController<Act> controller = Robolectric.buildActivity(Act.class).setup();
        adoload app = (adoload) controller.get().getApplication();
        o6 loaded = app.appOpenAdManager.appOpenAd;
        assertNotNull(loaded);

        // Stopping drops the process's started count to 0, so the next start counts as returning
        // to the foreground. ON_START then goes to the application's observer, which shows the ad.
        controller.pause().stop();
        controller.start();
        // The show's dismissal is posted. After it runs, the ad's callback must be the reload
        // callback, nothing may be showing, and a fresh ad must have replaced the shown one.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loaded.b.i instanceof AdReloadCallback);
        assertFalse(app.appOpenAdManager.showing);
        assertNotNull(app.appOpenAdManager.appOpenAd);
        assertNotSame(loaded, app.appOpenAdManager.appOpenAd);
    }

    @Test
    public void noAppOpenAdUpToTheFifthStart() {
        // A stored 5 must leave no app-open ad after start, unlike the 6 in the test above.
        prefs.edit().putInt("rvc", 5).commit();
        Act act = Robolectric.buildActivity(Act.class).setup().get();
        assertNull(((adoload) act.getApplication()).appOpenAdManager.appOpenAd);
    }
}
