/*
 * Checks, under Robolectric, how AdManager sets the MobileAds request configuration from the
 * stored age and EEA flag, and where AppActivity places its banner. It also checks when the ad
 * request carries AdMob's non-personalised extra.
 */
package com.nortaren.genie.games.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteValues;
import com.nortaren.genie.games.R;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.RobolectricAppTest;
import org.junit.Test;
import org.robolectric.Robolectric;

import ma.adendev.modules.config.BDGameConfig;

public class AdsTest extends RobolectricAppTest {

    /**
     * The assertNull checks below rely on this giving null when no AdView is in the tree.
     */
    private static AdView findAdView(View root) {
        return (AdView) find(root, view -> view instanceof AdView);
    }

    @Test
    public void underEighteenGetsChildAdsAndOverGetsTheRemoteRating() {
        // In the EEA with a stored age of 17, all three settings go to the child case: rating G,
        // child-directed and under age of consent.
        BDGameConfig.savePrefBoolean(context(), context().getString(R.string.in_eea), true);
        BDGameConfig.savePrefInt(context(), "AgeConsent", 17);
        AdManager.setAdmobConfiguration(context());
        RequestConfiguration rules = MobileAds.getRequestConfiguration();
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, rules.getMaxAdContentRating());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, rules.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, rules.getTagForUnderAgeOfConsent());

        endProcess();
        // At 18, the rating comes from setAdContentRating ("T"), child-directed turns false and
        // the under-age tag is left unspecified.
        BDGameConfig.savePrefInt(context(), "AgeConsent", 18);
        BDGameConfig.getInstance().setAdContentRating("T");
        AdManager.setAdmobConfiguration(context());
        rules = MobileAds.getRequestConfiguration();
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_T, rules.getMaxAdContentRating());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE, rules.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_UNSPECIFIED, rules.getTagForUnderAgeOfConsent());
    }

    @Test
    public void gameScreenShowsTheBannerAtTheTopOnceLoaded() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults);
        RemoteValues.activate(BDGameConfig.BANNER_SIZE, "ADAPTIVE_BANNER");
        // Only create() runs here, not setup(), so no AdView exists yet; it appears once idle()
        // has run the pending work.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().get();
        AdView adView = findAdView(activity.findViewById(android.R.id.content));
        assertNull(adView);
        idle();
        adView = findAdView(activity.findViewById(android.R.id.content));
        // The banner's RelativeLayout parent pins it to the top.
        assertEquals(Gravity.TOP, ((RelativeLayout) adView.getParent()).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertTrue(adView.getAdSize().getWidth() > 0);
    }

    @Test
    public void adRequestIsNonPersonalizedOnlyInTheEeaWithThatConsent() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // CONSENT_NPA is a static field, so setting it here changes what every later getAdRequest
        // call reads.
        BDGameConfig.CONSENT_NPA = "NON_PERSONALIZED";
        // Outside the EEA, even NON_PERSONALIZED adds no AdMob extras bundle.
        assertNull(AdManager.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
        BDGameConfig.savePrefBoolean(activity, activity.getString(R.string.in_eea), true);
        // Once in_eea is stored true, the extras carry npa "1".
        assertEquals("1", AdManager.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Back to PERSONALIZED, the extras are gone again even inside the EEA.
        BDGameConfig.CONSENT_NPA = "PERSONALIZED";
        assertNull(AdManager.getAdRequest().getNetworkExtrasBundle(AdMobAdapter.class));
    }
}
