/*
 * Builds and drives the main screen of an hourly time signal. onCreate creates the notification
 * channel on Android O and later, listens for volume changes, and restores saved state from the
 * "TimeSignal" preferences. It then sizes and attaches a banner, wires the buttons, seek bar and
 * toggle, asks for alarm and notification permissions, and prepares the broadcast intent for Rec
 * and a notification builder. onResume starts a consent update, calls initAds when consent allows,
 * applies day or night colours, and counts down the ad-free launches. onPause writes the state
 * back to the same keys that onCreate and Rec read.
 */
package net.gardera.TimeSignal;

import banner.AdView;

import adclient.AdViewConfig;
import adclient.AdsInitializer;

import receivers.VolumeChangeReceiver;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.internal.ads.Pe;
import com.google.android.gms.internal.ads.kd;

import app.ads.ConsentFlow;
import app.ads.ActAdLoadCallback;
import app.ads.AdLoadedCallback;
import app.ads.EmptyFullScreenCallback;
import app.ads.VolumeSeekListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import consent.ConsentInfoProvider;
import consent.ConsentInformation;
import consent.AdRequestBuilder;
import consent.ConsentSdk;

import notification.NotificationBuilder;
import notification.NotificationHelper;

import requests.RequestParams;

import adcore.AdRequest;
import adcore.AdSize;

import permissions.PermissionHelper;

import channels.ChannelFactory;
import registry.ResourceRegistry;
import collection.ReferenceIterator;
import cleanup.ReferenceCleaner;
import rewarded.RewardedAdLoader;
import app.ads.NoOpCallback;
import app.ads.ActButtonClickListener;

public class Act extends Activity {

    /**
     * Set in onCreate by casting getApplication(), so the manifest must name adoload as the
     * application class or that cast throws ClassCastException.
     */
    public adoload app;

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public View v;
    public LinearLayout rootView;
    public Button helpButton;
    public LinearLayout adContainer;
    public Button hideAdsButton;
    public AdView bannerView;
    public kd interstitialAd;
    public RequestParams adRequestParams;
    public ConsentInformation consentInformation;
    /**
     * Replaced by a new false value on every onResume, so the guard in initAds allows one load per
     * resume, not one per process.
     */
    public AtomicBoolean adsLoading;

    public AdLoadedCallback adListener;
    public AdRequest rewardedRequest;
    public AdRequest interstitialRequest;


    public final String AD_UMP = "YOUR_PUBLISHER_ID";
    public final String AD_BANNER = "YOUR_BANNER_AD_UNIT_ID";
    public final String AD_REWARDED = "";
    public final String AD_INTERSTITIAL = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public final String AD_PRIVACY = "https://privacy.example/ppx";

    public static final int NO_FLAGS = 0;


    public TextToSpeech tts;
    public Button playButton;
    public AudioManager audioManager;

    public LinearLayout rvw_lin;
    public Button rvw_Button;
    public EditText messageInput;

    public Intent intentActivity;
    /**
     * Percentage of the music stream's maximum volume, 0 to 100, computed once in onCreate.
     */
    public int volumePercent;
    public int storedValue;
    public SeekBar seekBarmp;
    public TextView volumeText;
    public TextView rvw_txtD;
    /**
     * Built with this activity and the code 7. It is registered in onCreate for volume-change
     * broadcasts and unregistered in onDestroy.
     */
    public final VolumeChangeReceiver volumeReceiver = new VolumeChangeReceiver(this, 7);
    public IntentFilter filter;
    public Vibrator vibrator;
    public MediaPlayer mediaPlayer;
    public String label;
    /**
     * Vibrator timing in milliseconds: start at once, vibrate 100, pause 100, vibrate 100.
     */
    public final long[] vibrationPattern = {0, 100, 100, 100};
    public final long[] shortVibrationPattern = {0, 100};  // Vibrate immediately for 100 ms.
    public int backColor;
    public int textColor;
    public int editboxBackground;
    public int lightColor;
    public int darkColor;
    /**
     * onResume picks the dark or light frame by night mode and puts it behind the message box.
     */
    public final int darkEditbox = android.R.drawable.editbox_dropdown_dark_frame;
    public final int lightEditbox = android.R.drawable.editbox_dropdown_light_frame;
    public SimpleDateFormat timeFormat;
    /**
     * Read from "rcnt" in onCreate, lowered by one in each onResume and saved in onPause. While it
     * is still above 0 after the decrement, the ad area is hidden and initAds requests nothing.
     */
    public int adFreeRemaining = 0;
    public final int adFreeGrant = 8;

    public ToggleButton isActiveCheckBox;
    public Intent intentReceiver;
    public AlarmManager alarmManager;
    public PendingIntent alarmPendingIntent;
    public Calendar calendar;
    public NotificationChannel channel;
    public NotificationBuilder notificationBuilder;
    public NotificationHelper notificationManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_view);

        // NotificationChannel exists only from API 26, so older devices post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = ChannelFactory.create();
            ChannelFactory.apply(channel);
            NotificationManager notificationManager_s = getSystemService(NotificationManager.class);
            notificationManager_s.createNotificationChannel(channel);
        }

        // Listens for the system volume broadcast so the seek bar can follow outside changes;
        // onDestroy unregisters it.
        filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        // The same preferences file is opened by Rec, which reads the "et" message text from it.
        prefs = getSharedPreferences("TimeSignal", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        app = (adoload) getApplication();
        // Restored before onResume increments it, so the count survives process restarts.
        adoload.resumeCount = prefs.getInt("rvc", 0);
        adFreeRemaining = prefs.getInt("rcnt", 0);

        // Reset the stored state to -1 and pass every registered reference to the cleaner
        if (ResourceRegistry.state != -1) {
            ResourceRegistry.state = -1;
            // The registry lock is held for the whole walk. state is static and is set to -1
            // before the walk, so later onCreate calls in the same process skip this block.
            synchronized (ResourceRegistry.lock) {
                ReferenceIterator iterator = new ReferenceIterator(ResourceRegistry.references);
                while (iterator.hasNext()) {
                    ReferenceCleaner.clear(((WeakReference) iterator.next()).get());
                }
            }
        }
        // This view replaces the content set at the top of the method, so every findViewById below
        // resolves against it. The screen stays on while it is shown.
        v = getLayoutInflater().inflate(R.layout.ad_view, null);
        v.setKeepScreenOn(true);
        setContentView(v);
        rootView = (LinearLayout) findViewById(R.id.rootView);
        lightColor = Color.rgb(0xee, 0xee, 0xee);
        darkColor = Color.rgb(0x11, 0x11, 0x11);
        bannerView = new AdView(this);

        // Banner size from the screen width in dp, its height limited to 15% of the screen height
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        // From API 30 the current window width is used, otherwise the display width. Dividing by
        // density gives dp, truncated: 1080 px / 2.625 = 411 dp.
        int adWidth = (int) ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? getWindowManager().getCurrentWindowMetrics().getBounds().width()
                : widthPixels) / displayMetrics.density);
        // The application context's resources are preferred. A screenHeight of -1 marks missing
        // metrics and leads to AdSize.INVALID.
        Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
        int screenHeight;
        DisplayMetrics appMetrics;
        if (resources != null && (appMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(appMetrics.heightPixels / appMetrics.density);
        } else {
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The cap is 15% of the screen height and never more than 90. For example, 891 dp
            // gives min(90, round(133.65)) = 90.
            int maxHeight = Math.min(90, Math.round(screenHeight * 0.15F));
            int bannerHeight;
            // Each width band either scales a 728x90, 468x60 or 320x50 shape or uses a fixed
            // height between them. For example, 700 dp gives round(700 / 728 * 90) = 87.
            if (adWidth > 655) {
                bannerHeight = Math.round(adWidth / 728.0F * 90.0F);
            } else if (adWidth > 632) {
                bannerHeight = 81;
            } else if (adWidth > 526) {
                bannerHeight = Math.round(adWidth / 468.0F * 60.0F);
            } else if (adWidth > 432) {
                bannerHeight = 68;
            } else {
                bannerHeight = Math.round(adWidth / 320.0F * 50.0F);
            }
            // The height is clamped between 50 and the cap. For example, 411 dp falls in the last
            // band: round(411 / 320 * 50) = 64, so the size is 411x64.
            int height = Math.max(Math.min(bannerHeight, maxHeight), 50);
            adSize = new AdSize(adWidth, height);
        }
        adSize.adaptive = true;

        bannerView.setAdSize(adSize);
        String adUnitId = "ca-app-" + AD_UMP + "/" + AD_BANNER;
        AdViewConfig config = bannerView.config;
        // The unit ID may be written only once per AdView config; a second write throws instead of
        // silently replacing it.
        if (config.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        config.adUnitId = adUnitId;
        bannerView.setAdListener(new EmptyFullScreenCallback(1));
        adContainer = findViewById(R.id.adContainer);
        adContainer.removeAllViews();
        adContainer.addView(bannerView);

        hideAdsButton = (Button) findViewById(R.id.Button_ads);
        // All five views wired here share ActButtonClickListener. Only the integer differs: 0 for
        // the toggle, 1 to 4 for the buttons.
        hideAdsButton.setOnClickListener(new ActButtonClickListener(this, 3));
        helpButton = (Button) findViewById(R.id.btnHelp);
        helpButton.setOnClickListener(new ActButtonClickListener(this, 2));
        Button btnReset = (Button) findViewById(R.id.button1);
        btnReset.setOnClickListener(new ActButtonClickListener(this, 1));
        messageInput = findViewById(R.id.ET);
        // Restores the message saved under "et" in onPause. Rec uses the same text as the
        // notification body.
        String str = prefs.getString("et", "");
        messageInput.setText(str);
        rvw_txtD = findViewById(R.id.TD);
        volumeText = findViewById(R.id.TVM);
        seekBarmp =  findViewById(R.id.seekBarmp);
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Integer arithmetic truncates, so a volume of 7 out of 15 gives 700 / 15 = 46.
        volumePercent = 100 * audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        seekBarmp.setProgress(volumePercent);
        volumeText.setText(" " + volumePercent);
        seekBarmp.setOnSeekBarChangeListener(new VolumeSeekListener(this));
        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        timeFormat = new SimpleDateFormat("HH:mm");
        playButton = (Button) this.findViewById(R.id.buttonPlay);
        playButton.setOnClickListener(new ActButtonClickListener(this, 4));

        // Asks only when neither exact-alarm permission is granted, and requests USE_EXACT_ALARM
        // with code 99. onRequestPermissionsResult handles the denial of that code.
        if (PermissionHelper.checkSelfPermission(this.getApplicationContext(), "android.permission.SCHEDULE_EXACT_ALARM") != PackageManager.PERMISSION_GRANTED
                && PermissionHelper.checkSelfPermission(this.getApplicationContext(), "android.permission.USE_EXACT_ALARM") != PackageManager.PERMISSION_GRANTED) {
            String[] exactAlarmPermissions = new String[]{"android.permission.USE_EXACT_ALARM"};
            PermissionHelper.requestPermissions(
                    this,
                    exactAlarmPermissions,
                    99
            );
        }
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // The broadcast goes to Rec with request code 0, the same code and component that Rec uses
        // when it reschedules itself. It carries the same flags value as intentActivity.
        intentReceiver = new Intent(this.getApplicationContext(), Rec.class);
        intentReceiver.setFlags(872415232);
        alarmPendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), 0, intentReceiver, PendingIntent.FLAG_IMMUTABLE);
        // Code 100 is asked for, but onRequestPermissionsResult does nothing with it.
        if (PermissionHelper.checkSelfPermission(this.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
            String[] notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
            PermissionHelper.requestPermissions(
                    this,
                    notificationPermissions,
                    100
            );
        }

        notificationManager = new NotificationHelper(this);
        intentActivity = new Intent(this, Act.class);
        intentActivity.setFlags(872415232);
        // Same builder setup as in Rec, on channel "1". Rec also sets the number, title and text,
        // then posts the notification.
        notificationBuilder = new NotificationBuilder(this, "1");
        notificationBuilder.notification.icon = R.drawable.icon_small;
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon_large));
        notificationBuilder.setFlag(Notification.FLAG_ONGOING_EVENT);
        notificationBuilder.extraFlags = Notification.FLAG_NO_CLEAR;
        notificationBuilder.contentIntent =
                PendingIntent.getActivity(this, 1, intentActivity, PendingIntent.FLAG_IMMUTABLE);
        isActiveCheckBox = (ToggleButton) findViewById(R.id.isActiveCheckBox);
        // Restores the toggle from "tgb", which onPause writes back.
        isActiveCheckBox.setChecked(prefs.getBoolean("tgb", false));
        isActiveCheckBox.setOnClickListener(new ActButtonClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The static count feeds the help-button threshold below and is saved under "rvc" in
        // onPause.
        adoload.resumeCount++;

        // Variable for ensuring only one ad request is made at a time
        adsLoading = new AtomicBoolean(false);

        // Build the consent request parameters
        RequestParams paramsBuilder = new RequestParams();
        paramsBuilder.settings = null;
        // The consent parameters have no settings. adRequestParams keeps the copy that is passed
        // on to the update.
        adRequestParams = new RequestParams(paramsBuilder);

        ConsentInformation consentInformation =
                (ConsentInformation) ((ConsentInfoProvider) ConsentSdk.get(this).consentInfoProvider).get();
        this.consentInformation = consentInformation;

        //Set the consent information update request
        RequestParams params = this.adRequestParams;
        ConsentFlow updateListener = new ConsentFlow(this);
        NoOpCallback failureListener = new NoOpCallback();
        // updating is set under the consent lock before the params are stored and the update task
        // is queued.
        synchronized (consentInformation.lock) {
            consentInformation.updating = true;
        }
        consentInformation.params = params;
        ConsentSdk sdk = consentInformation.sdk;
        // Receives the SDK, this activity, the params, a ConsentFlow and a NoOpCallback, and is
        // queued on the SDK's executor.
        Pe pe = new Pe(sdk, this, params, updateListener, failureListener);
        ((Executor) sdk.executor).execute(pe);

        // Check whether ads can be requested from the consent data
        if (consentInformation.canRequestAds()) {
            // Load the ads
        initAds();
        }

        Resources resources = this.getResources();
        // Compares the night bits of uiMode with UI_MODE_NIGHT_YES, so only an explicit night mode
        // gives the dark colours.
        boolean black = (resources.getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_NIGHT_MASK)
                == android.content.res.Configuration.UI_MODE_NIGHT_YES;

        if (black) {
            backColor = darkColor;
            textColor = lightColor;
            editboxBackground = darkEditbox;
        } else {
            backColor = lightColor;
            textColor = darkColor;
            editboxBackground = lightEditbox;
        }
        rootView.setBackgroundColor(backColor);
        rvw_txtD.setTextColor(textColor);
        volumeText.setTextColor(textColor);
        messageInput.setTextColor(textColor);
        messageInput.setBackgroundResource(editboxBackground);

        // Shows from the tenth resume on, counting across launches through "rvc", unless "rvw" is
        // stored as true.
        if (adoload.resumeCount >= 10 && !prefs.getBoolean("rvw", false)) {
            helpButton.setVisibility(View.VISIBLE);

        } else {
            helpButton.setVisibility(View.GONE);
        }
        // Count down the launches left with the ads hidden
        if (adFreeRemaining > 0) {
            // For example, a stored 3 becomes 2 and 1, keeping ads hidden for two resumes; at 0
            // they show again. A stored n hides ads for n - 1 resumes.
            adFreeRemaining--;
        }
        if (adFreeRemaining > 0) {
            adContainer.setVisibility(View.GONE);
            hideAdsButton.setVisibility(View.INVISIBLE);
        } else {
            adContainer.setVisibility(View.VISIBLE);
            hideAdsButton.setVisibility(View.VISIBLE);
        }
    }

    // Load the banner, rewarded and interstitial ads once
    public final void initAds() {

        // getAndSet returns the previous value, so only the first call after a resume continues.
        if (adsLoading.getAndSet(true)) {
            return;
        }

        // Initialises the ad SDK with no completion listener.
        AdsInitializer.getInstance().initialize(this, null);

        // Uses adFreeRemaining after onResume's decrement, so no ad is requested while ads are
        // hidden.
        if (adFreeRemaining == 0) {

            Bundle bundle = new Bundle();
            // The banner request carries a "collapsible" extra set to "bottom".
            bundle.putString("collapsible", "bottom");

            AdRequestBuilder bannerBuilder = new AdRequestBuilder(7);
            bannerBuilder.addExtrasBundle(bundle);
            AdRequest adr1 = new AdRequest(bannerBuilder);

            bannerView.loadAd(adr1);

            // A rewarded ad is requested only when AD_REWARDED is non-empty.
            if(AD_REWARDED.length() != 0){
                // Request an ad

                rewardedRequest = new AdRequest(new AdRequestBuilder(7));

                RewardedAdLoader.load(
                        this,
                        "ca-app-" + AD_UMP + "/" + AD_REWARDED,
                        rewardedRequest,
                        new ActAdLoadCallback(this)
                );
            }
            interstitialRequest = new AdRequest(new AdRequestBuilder(7));

            adListener = new AdLoadedCallback(this);

            // Every unit ID in this method is built as "ca-app-" + AD_UMP + "/" + the
            // unit-specific ID. Here the interstitial ID, request and listener are passed along
            // with this activity.
            kd.a(this, "ca-app-" + AD_UMP + "/" + AD_INTERSTITIAL, interstitialRequest, adListener);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver in onCreate.
        if (volumeReceiver != null) {
            unregisterReceiver(volumeReceiver);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // commit writes synchronously. These keys are read back in onCreate, and "et" is also read
        // in Rec.
        prefsEditor.putInt("rcnt", adFreeRemaining);
        prefsEditor.putInt("rvc", adoload.resumeCount);
        prefsEditor.putString("et", messageInput.getText().toString());
        prefsEditor.putBoolean("tgb", isActiveCheckBox.isChecked());
        prefsEditor.commit();
    }

    @Override
    public final void onRequestPermissionsResult(int id, String[] strArr, int[] iArr) {
        // Runs only for request 99 with the first result not granted. It opens the
        // exact-alarm settings and closes this screen. If no activity handles that intent, the
        // screen stays open.
        if (id == 99 &&
                iArr.length > 0 &&
                iArr[0] != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
            try {
                startActivity(intent);
                finish();
            } catch (ActivityNotFoundException unused) {
            }
        }
    }
}
