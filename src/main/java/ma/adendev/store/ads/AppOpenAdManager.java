package ma.adendev.store.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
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

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;

/**
 * Loads and shows app open ads.
 */
public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static final String LOG_TAG = "AppOpenAdManager";
    // Hold a reference to the current activity, so we can provide it to the SDK for
    // displaying ads.
    private Activity currentActivity;
    /**
     * Cleared on dismissal or show failure, so a non-null value means a loaded ad that has not
     * been shown yet.
     */
    private AppOpenAd appOpenAd = null;
    /**
     * Set just before AppOpenAd.load and cleared in both load callbacks, so only one request is in
     * flight at a time.
     */
    private boolean isLoadingAd = false;
    private boolean isShowingAd = false;
    /**
     * Stays 0 until the first load succeeds. isAdAvailable checks appOpenAd first, so this 0 is
     * never compared on its own.
     */
    private long loadTime = 0;
    private final Application myApplication;
    private final int appOpenAdOrientationLandscape;
    private final boolean TestAds = false;

    public AppOpenAdManager(Application myApplication, int appOpenAdOrientationLandscape) {
        NortarenConfig.log(LOG_TAG, "appOpenAd=" + appOpenAd);
        this.appOpenAdOrientationLandscape = appOpenAdOrientationLandscape;
        this.myApplication = myApplication;
        // Activity callbacks keep currentActivity up to date. The process observer below triggers
        // the show when the app comes to the foreground.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    private void loadAd(Context context) {
        // Do not load ad if there is an unused ad or one is already loading.
        if (isLoadingAd || isAdAvailable()) {
            return;
        }
        setTestAdDevices();
        String adId =  FirebaseRemoteConfig.getInstance().getString("APP_OPEN_AD_ID");
        NortarenConfig.log(LOG_TAG, "TestAds:" + TestAds);

        // Set before the asynchronous load, so a second call made while the request is pending
        // returns early at the guard above.
        isLoadingAd = true;
        AppOpenAd.load(
            context,
                adId,
                getAdRequest(),
                    appOpenAdOrientationLandscape,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // Called when an app open ad has loaded.
                        appOpenAd = ad;
                        isLoadingAd = false;
                        // Stamp used by the four-hour expiry in isAdAvailable.
                        loadTime = (new Date()).getTime();
                        NortarenConfig.log(LOG_TAG, "NortarenAd:" + "appOpenAd:" + appOpenAd);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Only the flag is reset here. The next foreground or dismissal triggers a
                        // new attempt.
                        isLoadingAd = false;
                        NortarenConfig.log(LOG_TAG, "NortarenAd:" + "OpenAd:" + loadAdError);
                    }
                });
    }

    /** Check if ad was loaded less than n hours ago. */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // With numHours 4 the limit is 14,400,000 ms. An ad loaded 5 hours ago is 18,000,000 ms
        // old, so this returns false.
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        // An ad older than four hours counts as unavailable, and loadAd will then request a fresh
        // one.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }


    /**
     * Show the ad if one isn't already showing.
     */
    private void showAdIfAvailable(
            final Activity activity,
            final OnShowAdCompleteListener onShowAdCompleteListener) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            NortarenConfig.log(LOG_TAG, "The app open ad is already showing.");
            return;
        }
        try {
            // If the app open ad is not available yet, invoke the callback then load the ad.
            if (!isAdAvailable()) {
                NortarenConfig.log(LOG_TAG, "The app open ad is not ready yet.");
                // The listener is told first so the caller is not held up by the new request
                // started next.
                onShowAdCompleteListener.onShowAdComplete();
                loadAd(activity);
                return;
            }

            NortarenConfig.log(LOG_TAG, "Will show ad.");
            appOpenAd.setFullScreenContentCallback(
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            NortarenConfig.log(LOG_TAG, "onAdDismissedFullScreenContent.");
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // Called when fullscreen content failed to show.
                            // Set the reference to null so isAdAvailable() returns false.
                            appOpenAd = null;
                            isShowingAd = false;
                            NortarenConfig.log(LOG_TAG,"onAdFailedToShowFullScreenContent: " + adError.getMessage());
                            onShowAdCompleteListener.onShowAdComplete();
                            loadAd(activity);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when fullscreen content is shown.
                            NortarenConfig.log(LOG_TAG,"onAdShowedFullScreenContent.");
                        }
                    });
            // Set before show(), so another foreground event during the show is rejected. Both
            // dismissal and failure callbacks reset it.
            isShowingAd = true;
            appOpenAd.show(activity);

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    private synchronized AdRequest getAdRequest() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest;
        // Non-personalized ads are requested only when the stored consent string equals
        // NON_PERSONALIZED. A null or empty value gives a plain request.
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
     * Hook called before every load. It does nothing here.
     */
    public void setTestAdDevices() {}

    /** ActivityLifecycleCallback methods. */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // Updating the currentActivity only when an ad is not showing.
        if (!isShowingAd) {
            // Keeps the activity that launched the ad rather than the ad's own full-screen
            // activity. onActivityResumed below has no such check.
            currentActivity = activity;
        }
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
        // Any destroyed activity clears the reference, even one that was not current, until the
        // next start or resume.
        currentActivity = null;
    }

    /**
     * Process-wide ON_START fires when the app as a whole enters the foreground, not for each
     * activity start.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    protected void onMoveToForeground() {
        // Show the ad (if available) when the app moves to foreground.
        NortarenConfig.log(LOG_TAG, "onStart 1");
        showAdIfAvailable();
        NortarenConfig.log(LOG_TAG, "onStart 2");
    }


    /**
     * Public entry point. It uses whichever activity is current, which may be null, and a
     * completion listener that does nothing.
     */
    public void showAdIfAvailable() {

        showAdIfAvailable(
                currentActivity,
                () -> {});
    }
}
