/*
 * Tracks the most recently started or resumed activity and, on each process ON_START, decides
 * whether to show a cached app open ad in it. Only activities implementing INortarenAdActivity
 * take part, and they hear about start, load, show, dismissal and failure through that interface.
 * Remote config flags can turn showing off or limit it to once per manager instance. A loaded ad
 * counts as usable for under four hours, and a new one is fetched after dismissal or whenever none
 * can be shown.
 */
package ma.adendev.store.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Date;

import ma.adendev.modules.app.INortarenAdActivity;
import ma.adendev.modules.app.INortarenMenuActivity;
import ma.adendev.modules.app.INortarenSplashActivity;
import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;

/**
 * Loads and shows app open ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenManager";
    // Hold a reference to the current activity, so we can provide it to the SDK for
    // displaying ads.
    private Activity currentActivity;
    /**
     * Set by onAdLoaded and cleared on dismissal; together with loadTime it decides
     * isAdAvailable().
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Set only in onAdShowedFullScreenContent and never reset here, so with FB_AD_APP_OPEN_ONCE
     * on, at most one ad shows per instance.
     */
    private boolean isAdShowAtLeastOneTime = false;
    /**
     * Milliseconds since the epoch at the last successful load; only read while appOpenAd is
     * non-null.
     */
    private long loadTime = 0;
    private final Application myApplication;
    private final boolean TestAds = false;
    /**
     * Static, so all instances share it; true from the SDK's shown callback until dismissal, and
     * it blocks a second show meanwhile.
     */
    private static boolean isShowingAd = false;
    /**
     * Construction alone starts the flow: activity callbacks keep currentActivity updated and the
     * process observer triggers onStart.
     */
    public AppOpenManager(Application myApplication) {
        NortarenConfig.log(LOG_TAG, "appOpenAd=" + appOpenAd);
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    private void fetchAd(INortarenAdActivity nortarenAdActivity) {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // A cached ad still inside its four-hour window is reused instead of requesting
            // another.
            return;
        }
        setTestAdDevices();
        String adId =  FirebaseRemoteConfig.getInstance().getString("APP_OPEN_AD_ID");
        NortarenConfig.log(LOG_TAG, "TestAds:" + TestAds);


        // Loads with the application context rather than an activity, always in portrait.
        AppOpenAd.load(
                myApplication,
                adId,
                getAdRequest(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        loadTime = (new Date()).getTime();
                        NortarenConfig.log(LOG_TAG, "NortarenAd:" + "appOpenAd:" + appOpenAd);
                        // Reports to the activity that asked for the load, which may no longer be
                        // the current one.
                        nortarenAdActivity.onOpenAdLoaded();

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        NortarenConfig.log(LOG_TAG, "NortarenAd:" + "OpenAd:" + loadAdError);
                        nortarenAdActivity.onOpenAdFailed();

                    }
                });
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: with loadTime 1,000 and now 14,401,000 the difference is 14,400,000, which
        // equals 4 hours, so the strict comparison returns false and the ad is stale.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    /**
     * Show the ad if one isn't already showing.
     */
    private void showAdIfAvailable() {
        try {
            // A local copy keeps the checks and the cast on one value even if a lifecycle callback
            // reassigns the field.
            Activity currentActivity = this.currentActivity;
            // Also true for null, so with no tracked activity this returns without notifying
            // anyone.
            if(!(currentActivity instanceof INortarenAdActivity)) {
                return;
            }

            INortarenAdActivity nortarenAdActivity = (INortarenAdActivity) currentActivity;

            // With the flag off the activity is told the ad failed, so it can carry on without
            // waiting.
            if(!FirebaseRemoteConfig.getInstance().getBoolean("FB_AD_APP_OPEN_ENABLE")) {
                nortarenAdActivity.onOpenAdFailed();
                return;
            }


            NortarenConfig.log(LOG_TAG, "currentActivity=" + this.currentActivity);
            // Only menu or splash activities may show the ad; others get a failure notice.
            if(!(nortarenAdActivity instanceof INortarenMenuActivity) &&
                    !(nortarenAdActivity instanceof INortarenSplashActivity)) {
                nortarenAdActivity.onOpenAdFailed();
                return;
            }

            // Unlike the other exits, this one sends no callback to the activity.
            if(FirebaseRemoteConfig.getInstance().getBoolean("FB_AD_APP_OPEN_ONCE") && isAdShowAtLeastOneTime) {
                NortarenConfig.log(LOG_TAG, "appOpenAdShowOnce ");
                return;
            }



            NortarenConfig.log(LOG_TAG, "isShowingAd:" + isShowingAd);
            NortarenConfig.log(LOG_TAG, "isAdAvailable():" + isAdAvailable());
            if(!isShowingAd && isAdAvailable()) {
                NortarenConfig.log(LOG_TAG, "Will show ad.");
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                // The activity is notified before isShowingAd is cleared and
                                // before the next fetch starts.
                                NortarenConfig.log(LOG_TAG, "onAdDismissedFullScreenContent nortarenAdActivity=" + nortarenAdActivity);
                                nortarenAdActivity.onOpenAdDismissed();
                                isShowingAd = false;
                                fetchAd(nortarenAdActivity);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                NortarenConfig.log(LOG_TAG, "onAdFailedToShowFullScreenContent");
                                nortarenAdActivity.onOpenAdFailed();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                NortarenConfig.log(LOG_TAG, "onAdShowedFullScreenContent");
                                // The flags are set when the SDK reports the ad as shown, not when
                                // show() is called, so an ON_START arriving in between still
                                // passes the isShowingAd check.
                                isShowingAd = true;
                                isAdShowAtLeastOneTime = true;
                                nortarenAdActivity.onOpenAdShowed();
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(this.currentActivity);
            } else {
                NortarenConfig.log(LOG_TAG, "Can not show ad.");
                // While an ad is showing the cached ad is still fresh, so fetchAd returns at once;
                // only a missing or stale ad leads to a new request.
                fetchAd(nortarenAdActivity);
            }

        }catch (Exception ex){
            // Any exception from the checks or from show() is printed and swallowed, leaving the
            // activity without a callback.
            ex.printStackTrace();
        }
    }

    /**
     * Adds the AdMob "npa" extra only when the stored consent value equals NON_PERSONALIZED's
     * name; otherwise the request has no extras.
     */
    private synchronized AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest;
        if (!TextUtils.isEmpty(BDGameConfig.CONSENT_NPA) &&
                BDGameConfig.CONSENT_NPA.equals(ConsentStatus.NON_PERSONALIZED.name())) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = builder.build();
        }
        return adRequest;
    }


    /**
     * Empty hook called before every load.
     */
    public void setTestAdDevices() {}

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        NortarenConfig.log(LOG_TAG, "onActivityStarted activity="+activity);
        // Both start and resume record the activity, so the one most recently brought forward
        // wins.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {

        NortarenConfig.log(LOG_TAG, "onActivityResumed activity="+activity);
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        NortarenConfig.log(LOG_TAG, "onActivityDestroyed activity="+activity);
        // Clears the reference on any destroyed activity, even one that was not current, until the
        // next start or resume sets it again.
        currentActivity = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // The activity is told about the start before the show decision, whatever that decision
        // turns out to be.
        if(currentActivity instanceof INortarenAdActivity) {
            INortarenAdActivity nortarenAdActivity = (INortarenAdActivity) currentActivity;
            nortarenAdActivity.onAdStart();

        }

        // Show the ad (if available) when the app moves to foreground.
        NortarenConfig.log(LOG_TAG, "onStart 1");
        showAdIfAvailable();
        NortarenConfig.log(LOG_TAG, "onStart 2");
    }


}
