/*
 * Shows a full-screen splash and launches AppActivity only after a chain of startup steps has
 * finished. onCreate starts a Firebase Remote Config fetch and watches a LiveData set of finished
 * step names. The first config result triggers the GDPR consent flow, and its completion starts
 * the age check. Each callback adds its step to a copy of the set. Once all four names are
 * present, SplashThread waits out the rest of a three-second minimum and then initializes
 * MobileAds, whose completion calls jump. hasPaused and initCompleted let that launch wait while
 * the activity is stopped and retry on restart.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.nortaren.genie.games.util.AdManager;
import com.nortaren.genie.games.util.GDPRUtils;
import com.nortaren.ronda.tabbaq.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;
import ma.adendev.modules.config.RondaGameConfig;
import ma.adendev.modules.consent.AgeUtils;
import ma.adendev.modules.consent.IAfterAgeConsent;
import ma.adendev.modules.consent.IAfterGDPR;

public class SplashActivity extends AppCompatActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private static final int AD_TIMEOUT = 5000;
    private static final long SPLASH_DELAY = 3000;


    /**
     * Set before AppActivity is started, so a second jump call does nothing. onStop also sets it,
     * which holds the launch back while the activity is not visible.
     */
    private boolean hasPaused = false;
    // Set once MobileAds has initialized, the last startup step before the launch.
    private boolean initCompleted = false;

    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    // Names of the startup steps that have finished; the app starts once all are present.
    MutableLiveData<Set<String>> listen = new MutableLiveData<>();

    /**
     * Creation time of the activity, used to work out how much of SPLASH_DELAY is still left when
     * the startup steps finish.
     */
    private final Date startDate = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppFullScreenTheme);
        super.onCreate(savedInstanceState);


        // Any failure here, including Play Services being absent, is swallowed, and startup goes
        // on without remote config.
        try {
            GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
            int status = googleApiAvailability.isGooglePlayServicesAvailable(this);
            if (status == ConnectionResult.SUCCESS) {
                mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
                fetchConfig();
                // The fetch started just above runs asynchronously, so this reads whatever values
                // are already active or the defaults. An empty value leaves adsNetwork unchanged.
                String g_ads_network = mFirebaseRemoteConfig.getString("g_ads_network");
                if("huawei".equals(g_ads_network)){
                    BDGameConfig.adsNetwork = g_ads_network;
                }else if(!TextUtils.isEmpty(g_ads_network)){
                    BDGameConfig.adsNetwork = g_ads_network;
                }
            }
        } catch (Throwable e) {
        }
        final String storedConsent = BDGameConfig.getPrefString(this, getString(org.cocos2dx.lib.R.string.consent_npa), "UNKNOWN");
        NortarenConfig.log(TAG, "111 storedConsent:" + storedConsent);
        // Seeds the set and marks "onOpenAdFinished" as done at once, so that step never holds up
        // the launch.
        listen.setValue(new HashSet<String>());
        // Each update copies the current set into a new HashSet and stores the copy, rather than
        // changing the stored set in place.
        Set<String> setValue = new HashSet<>();
        if(listen.getValue() != null){
            setValue = new HashSet<>(listen.getValue());
        }
        setValue.add("onOpenAdFinished");
        listen.setValue(setValue);

        // Bound to this activity's lifecycle. The observer gets the current set once the activity
        // is started and then each later setValue, all on the main thread.
        listen.observe(this, new Observer<Set<String>>() {
            @Override
            public void onChanged(Set<String> changedValue) {
                NortarenConfig.log("changedValue", "changedValue=" + changedValue + "--size=" + changedValue.size());

                if(changedValue.contains("fetchConfig") && changedValue.contains("onGDPRcompleted") && changedValue.contains("onAfterAgeConsent") && changedValue.contains("onOpenAdFinished")){
                    // Remaining splash time, for example 3000 - 1200 = 1800 ms when the steps
                    // finish 1.2 s after creation. A negative result after a slow start is clamped
                    // to 0 by SplashThread.
                    long delayP = SPLASH_DELAY - ((new Date()).getTime() - startDate.getTime());
                    new SplashThread(delayP).start();
                }
                else if(changedValue.contains("fetchConfig") && !changedValue.contains("onGDPRcompleted")){
                    onCheckGDPR();
                }
            }
        });
    }


    /**
     * Asks for the user's age. The callback ignores the reported age and GDPR flag and only
     * records that the step is done, which can complete the set and start the launch.
     */
    private void onCheckAge() {
        AgeUtils ageUtils = new AgeUtils(this, new IAfterAgeConsent() {
            @Override
            public void ageOfConsent(int pAge, boolean pIsGDPR) {
                Set<String> setValue = new HashSet<>();
                if(listen.getValue() != null){
                    setValue = new HashSet<>(listen.getValue());
                }
                setValue.add("onAfterAgeConsent");
                listen.setValue(setValue);
            }
        }, false);

        ageUtils.ask();
    }
    /**
     * Runs only after the config step, so GDPRUtils can use the consent settings that
     * getConfigParameters has just stored in BDGameConfig.
     */
    private void onCheckGDPR() {
        RondaGameConfig.getInstance().init(PreferenceManager.getDefaultSharedPreferences(this), "Options");
        GDPRUtils gdprUtils = new GDPRUtils(this, null,
                false, new IAfterGDPR() {
            @Override
            public void completed() {
                Set<String> setValue = new HashSet<>();
                if(listen.getValue() != null){
                    setValue = new HashSet<>(listen.getValue());
                }
                // The GDPR step is recorded before the age check starts, so the observer's consent
                // branch is not entered again while the age dialog is shown.
                setValue.add("onGDPRcompleted");
                listen.setValue(setValue);
                onCheckAge();
            }
        });
        gdprUtils.consentRequest(false);
    }
    private void onAfterAgeConsent(int age) {
        try {
            Set<String> setValue = new HashSet<>();
            if(listen.getValue() != null){
                setValue = new HashSet<>(listen.getValue());
            }
            setValue.add("onAfterAgeConsent");
            listen.setValue(setValue);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Issues the MobileAds initialization and then applies the network configuration right away,
     * without waiting for its completion callback. Any adsNetwork other than "huawei", "yodo1"
     * included, gets the AdMob configuration.
     */
    protected void onInitCompleted() {
        try {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    NortarenConfig.log("Admob", "onInitializationComplete ");
                    // Recorded so that onRestart can retry the launch if this callback arrived
                    // while the activity was stopped.
                    initCompleted = true;
                    jump();
                }
            });

            if ("huawei".equals(BDGameConfig.adsNetwork)) {
                AdManager.setHuaweiConfiguration(this);
            } else {
                AdManager.setAdmobConfiguration(this);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void fetchConfig() {
        try {
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(5 * 60 * 60).build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // The complete and failure listeners both end in onFetchConfigCompleted. A failed or
            // timed-out fetch still lets startup continue with cached or default values. A failed
            // fetch calls both; the second call stops before the set is delivered again.
            mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    NortarenConfig.log("fetchConfig", "onComplete");
                    onFetchConfigCompleted();
                }
            }).addOnFailureListener(this, new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    NortarenConfig.log("fetchConfig", "onFailure");
                    onFetchConfigCompleted();
                }
            });
        } catch (Throwable e) {
            NortarenConfig.log(TAG, "mFirebaseRemoteConfig Ex");
            // A synchronous failure still marks the config step done, so the consent flow is not
            // blocked.
            onFetchConfigCompleted();
        }
    }


    protected void onFetchConfigCompleted() {
        // Runs on every call, the duplicate call after a failed fetch included, and reads the same
        // active values again.
        getConfigParameters();
        Set<String> setValue = new HashSet<>();
        if(listen.getValue() != null){
            setValue = new HashSet<>(listen.getValue());
        }
        if (!setValue.add("fetchConfig")) return;
        listen.setValue(setValue);
    }

    /**
     * Copies the active remote config values into BDGameConfig. Keys that are missing from both
     * the fetched values and the defaults come back as the library's empty values.
     */
    private void getConfigParameters() {
        Long version = mFirebaseRemoteConfig.getLong("version");
        String privacy_link = mFirebaseRemoteConfig.getString("privacy_link");
        String showBannerAd = mFirebaseRemoteConfig.getString("SHOW_BANNER_AD_V2");
        String showRewardAd = mFirebaseRemoteConfig.getString("SHOW_REWARD_AD");
        String GDPRAgeConfirm = mFirebaseRemoteConfig.getString("GDPR_AGE_CONFIRM");
        Boolean GDPRAdmobPartners = mFirebaseRemoteConfig.getBoolean("GDPR_ADMOB_PARTNERS");
        Long GDPRAgeMinValue = mFirebaseRemoteConfig.getLong("GDPR_AGE_MIN_VALUE");
        String AdIdBanner = mFirebaseRemoteConfig.getString("AD_ID_BANNER");
        String AdIdInterstitial = mFirebaseRemoteConfig.getString("AD_ID_INTERSTITIAL");
        String AdContentRating = mFirebaseRemoteConfig.getString("AD_CONTENT_RATING");

        BDGameConfig.getInstance().setAdContentRating(AdContentRating);

        BDGameConfig.getInstance().setAppVersion(version);
        BDGameConfig.getInstance().setAdIdBanner(AdIdBanner);
        BDGameConfig.getInstance().setAdIdInterstitial(AdIdInterstitial);
        BDGameConfig.getInstance().setGDPRAgeConfirm(GDPRAgeConfirm);
        BDGameConfig.getInstance().setGDPRAgeMinValue(GDPRAgeMinValue);
        BDGameConfig.getInstance().setGDPRAdmobPartners(GDPRAdmobPartners);
        BDGameConfig.getInstance().setPrivacyLink(privacy_link);

        String hwi_ad_splash = mFirebaseRemoteConfig.getString("HW_SPLASH_AD");
        String hwi_ad_banner = mFirebaseRemoteConfig.getString("HW_BANNER_ID");
        String hwi_ad_interstitial = mFirebaseRemoteConfig.getString("HW_INTERSTITIAL_ID");
        String hwi_ad_reward = mFirebaseRemoteConfig.getString("HW_REWARD_ID");
        BDGameConfig.getInstance().setHwiAdSplash(hwi_ad_splash);
        BDGameConfig.getInstance().setHwiAdBanner(hwi_ad_banner);
        BDGameConfig.getInstance().setHwiAdInterstitial(hwi_ad_interstitial);
        BDGameConfig.getInstance().setHwiAdReward(hwi_ad_reward);

        // Only the string "true", in any letter case, turns these on. An empty or any other value
        // turns them off.
        BDGameConfig.SHOW_BANNER_ADS = "true".equalsIgnoreCase(showBannerAd);
        BDGameConfig.SHOW_REWARD_ADS = "true".equalsIgnoreCase(showRewardAd);
        BDGameConfig.adsNetwork = mFirebaseRemoteConfig.getString("ADS_NETWORK");
        // Replaces the value chosen in onCreate. Anything other than "admob" or "yodo1", for
        // example "huawei" or an empty string, falls back to "admob".
        if (!"admob".equals(BDGameConfig.adsNetwork) && !"yodo1".equals(BDGameConfig.adsNetwork)) {
            BDGameConfig.adsNetwork = "admob";
        }

        NortarenConfig.log(TAG, "BDGameConfig.adsNetwork=" + BDGameConfig.adsNetwork);

        // If the read throws, TIME_REWARD_ADS keeps its previous value.
        try {
            BDGameConfig.TIME_REWARD_ADS = mFirebaseRemoteConfig.getLong("TIME_REWARD_ADS");
        } catch (Exception e) {
        }
    }

    private void loadAd() {
        NortarenConfig.log(TAG, "Start to load ad");

    }


    private void jump() {
        NortarenConfig.log(TAG, "jump hasPaused: " + hasPaused);
        // Skips the launch while stopped or after it has already happened. onRestart clears the
        // flag and calls jump again.
        if (!hasPaused) {
            hasPaused = true;
            NortarenConfig.log(TAG, "jump into application");
            // finish() removes the splash, so Back from AppActivity does not return here.
            Intent intent = new Intent(SplashActivity.this, AppActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onStop() {
        NortarenConfig.log(TAG, "SplashActivity onStop.");
        hasPaused = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        NortarenConfig.log(TAG, "SplashActivity onRestart.");
        super.onRestart();
        // Clears the flag and retries the launch if it was blocked while stopped; before the
        // startup steps have finished, they launch the app themselves.
        hasPaused = false;
        if (initCompleted) jump();
    }

    @Override
    protected void onDestroy() {
        NortarenConfig.log(TAG, "SplashActivity onDestroy.");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        NortarenConfig.log(TAG, "SplashActivity onPause.");
        super.onPause();
    }

    @Override
    protected void onResume() {
        NortarenConfig.log(TAG, "SplashActivity onResume.");
        super.onResume();
    }

    /**
     * Creates no thread of its own. It posts the delayed step to a Handler on the calling thread's
     * looper, the main thread when it is started from the observer.
     */
    private class SplashThread {

        private long delay;

        /**
         * Clamps a negative delay to 0, so a late start begins ad initialization at once.
         */
        private SplashThread(long delayP) {
            this.delay = delayP;
            NortarenConfig.log("Thread-start", "delayP=" + delayP);
            if (this.delay < 0) {
                this.delay = 0;
            }
        }

        public void start() {
            NortarenConfig.log("Thread-start", "this.delay=" + this.delay);
            // The no-argument Handler binds to the current thread's Looper, so onInitCompleted
            // runs on the main thread after the delay.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    NortarenConfig.log("Thread-start", "run");
                    onInitCompleted();
                }
            }, this.delay);
            NortarenConfig.log("Thread-start", "2");
        }
    }

}
