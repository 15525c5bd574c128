/*
 * Declares what an ad-network module offers callers: one init call taking the activity and the
 * banner, rewarded and interstitial listeners; load, show and loaded-state queries for
 * interstitial and rewarded ads; banner setup and display; and reset of the ad-showing state.
 */
package ma.adendev.modules.ads;

import android.app.Activity;
import android.widget.LinearLayout;

import ma.adendev.modules.inface.IonBannerShow;
import ma.adendev.modules.inface.IonInterstitialListener;
import ma.adendev.modules.inface.IonRewardedShow;

public interface INortarenAdsModule {

    void init(Activity activity, IonBannerShow bannerShowListener, IonRewardedShow rewardedShowListener, IonInterstitialListener interstitialListener);

    boolean isAdshow();
    void resetAdshow();
    void onStopTimers();
    void loadInterstitial();
    void showInterstitial(boolean allowShow);
    boolean isInterstitialAdLoaded();
    void loadRewardedAd();
    void showRewardedAd();
    boolean isRewardedAdLoaded();
    void dissmissAd();
    void initBanner();
    void showBanner(LinearLayout layout, String adID, String adIDBackup, NortarenAdPosition adPosition);
}
