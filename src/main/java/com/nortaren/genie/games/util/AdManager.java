/*
 * Configures the Google Mobile Ads SDK from stored consent preferences and builds banner ads.
 * Static methods write a global request configuration from the saved age and EEA flags. An
 * instance records the activity, the requested size name and the ad unit id, and loadBanner
 * creates the AdView, builds its request through getAdRequest and overlays it at the top of the
 * activity. The activity lives in a static field set by the constructor, so getAdRequest and
 * getAdSize need an AdManager to have been constructed first, and each new instance replaces the
 * activity earlier ones used.
 */
package com.nortaren.genie.games.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.nortaren.genie.games.R;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import ma.adendev.modules.ads.NortarenAdSize;
import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;

public class AdManager {

    /**
     * Ads are only restricted when the age preference is stored as false; a missing preference
     * defaults to true and leaves the SDK configuration untouched.
     */
    public static void setAdmobConfigurationChildren(Context context) {

        final boolean mAgeConfirmed = BDGameConfig.getPrefBoolean(context, context.getString(R.string.consent_age), true);
        NortarenConfig.log("CONSENT", "mAgeConfirmed=" + mAgeConfirmed);
        if (mAgeConfirmed)
            return;
        // Starts from the SDK's current configuration, so settings made elsewhere are kept and
        // only the fields set below change.
        final RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
        builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);

        boolean mIsInEEA = BDGameConfig.getPrefBoolean(context, context.getString(R.string.in_eea), false);
        NortarenConfig.log("CONSENT", "isInEEA=" + mIsInEEA);
        if (mIsInEEA) {
            builder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
        }
        MobileAds.setRequestConfiguration(builder.build());

    }

    public static void setAdmobConfiguration(Context context) {

        // A missing AgeConsent preference reads as 0 and is therefore handled as under 18.
        int currentAge = BDGameConfig.getPrefInt(context, "AgeConsent", 0);
        final RequestConfiguration.Builder builder = MobileAds.getRequestConfiguration().toBuilder();
        boolean isInEEA = BDGameConfig.getPrefBoolean(context, context.getString(R.string.in_eea), false);
        builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
        // E.g. age 17 gives child-directed treatment and, inside the EEA, the under-age-of-consent
        // tag; age 25 with a configured rating of PG lifts the cap to PG.
        if (currentAge < 18) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE);
            if (isInEEA) {
                builder.setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE);
            }

        } else {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE);
            // A rating other than these four leaves the G cap set above in place.
            if ("G".equals(BDGameConfig.getInstance().getAdContentRating()))
                builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G);
            else if ("PG".equals(BDGameConfig.getInstance().getAdContentRating()))
                builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_PG);
            else if ("T".equals(BDGameConfig.getInstance().getAdContentRating()))
                builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_T);
            else if ("MA".equals(BDGameConfig.getInstance().getAdContentRating()))
                builder.setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_MA);
        }

        MobileAds.setRequestConfiguration(builder.build());


    }


    public static void setHuaweiConfiguration(Context context) {
        BDGameConfig.getPrefInt(context, "AgeConsent", 0);
    }

    public static void setHuaweiConfigurationChildren(Context context) {

    }


    AdView adView;
    private String nortarenAdSize, bannerId;
    /**
     * Static, so it is shared by all instances and static methods and holds whichever activity was
     * passed to the most recent constructor.
     */
    private static Activity activity;


    public AdManager(Activity activity, String nortarenAdSize, String bannerId) {
        AdManager.activity = activity;
        this.nortarenAdSize = nortarenAdSize;
        this.bannerId = bannerId;
    }

    /**
     * Gets an ad request for building AdViews.
     */
    public synchronized static AdRequest getAdRequest() {
        AdRequest adRequest;
        final AdRequest.Builder builder = new AdRequest.Builder();
        // Non-personalized ads are requested, through the npa extra set to 1 for the AdMob
        // adapter, only when the stored EEA flag is true and BDGameConfig.CONSENT_NPA holds the
        // name of ConsentStatus.NON_PERSONALIZED; every other case gets a plain request.
        if (BDGameConfig.getPrefBoolean(activity, activity.getString(R.string.in_eea), false)) {
            boolean isNonPersonalizedOnly = !TextUtils.isEmpty(BDGameConfig.CONSENT_NPA) && BDGameConfig.CONSENT_NPA.equals(ConsentStatus.NON_PERSONALIZED.name());
            if (isNonPersonalizedOnly) {
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            } else {
                adRequest = builder.build();
            }
        } else {
            adRequest = builder.build();
        }

        return adRequest;
    }

    public static AdSize getAdSize() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to density-independent pixels, truncating; e.g. 1080 px at
        // density 2.75 gives 392 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(activity, adWidth);

    }

    public void loadBanner() {
        try {
            Log.d("NORTAREN ADS ", " 11 ");
            adView = new AdView(activity);
            // The size name is compared with the enum constant names; null or any other value
            // falls back to the standard banner.
            if (NortarenAdSize.SMART_BANNER.name().equals(nortarenAdSize)) {
                adView.setAdSize(AdSize.SMART_BANNER);
            } else if (NortarenAdSize.ADAPTIVE_BANNER.name().equals(nortarenAdSize)) {
                AdSize adSize = getAdSize();
                adView.setAdSize(adSize);
            } else {
                adView.setAdSize(AdSize.BANNER);
            }
            adView.setAdUnitId(bannerId);

            // Full-size container whose gravity keeps the ad at the top centre; it is attached to
            // the activity straight away but stays empty until an ad loads.
            final RelativeLayout rl = new RelativeLayout(activity);

            rl.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams dm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            dm.addRule(RelativeLayout.ALIGN_PARENT_TOP);

            adView.loadAd(AdManager.getAdRequest());
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The AdView is added only once, because the listener can be called again when
                    // the ad refreshes.
                    if (rl.getChildCount() == 0) {
                        rl.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    }
                    rl.invalidate();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                }
            });
            // addContentView layers the container over the existing content instead of replacing
            // it.
            activity.addContentView(rl, dm);


            NortarenConfig.log("NORTAREN ADS ", " 22 ");
        } catch (Exception ex) {
            // Any failure while building the banner is only printed; no ad is shown and the caller
            // is not told.
            ex.printStackTrace();
        }
    }

}
