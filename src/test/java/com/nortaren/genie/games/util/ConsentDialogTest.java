/*
 * Drives the consent flow under Robolectric. It covers the settings screen, the start from splash,
 * the info page and the back key, the two age-confirm modes set through remote config, and the EEA
 * check in GDPRUtils. Results are read from three places: the stored preferences, the static
 * fields of BDGameConfig and the MobileAds request configuration.
 */
package com.nortaren.genie.games.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.RemoteValues;
import com.nortaren.genie.games.R;
import com.nortaren.genie.games.activity.RondaConsentActivity;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.RobolectricAppTest;
import org.cocos2dx.cpp.SplashActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import ma.adendev.modules.config.BDGameConfig;

public class ConsentDialogTest extends RobolectricAppTest {

    /**
     * Searches the dialog's whole window rather than only the fragment's view. The isShown check
     * keeps text on a hidden page from counting.
     */
    private static boolean shows(AppCompatDialogFragment dialog, String text) {
        return find(dialog.requireDialog().getWindow().getDecorView(), view -> view instanceof TextView
                && ((TextView) view).getText().toString().contains(text) && view.isShown()) != null;
    }

    /**
     * A page counts as open only when its layout is VISIBLE.
     */
    private static boolean onPage(AppCompatDialogFragment dialog, int page) {
        return dialog.requireView().findViewById(page).getVisibility() == View.VISIBLE;
    }

    @Test
    public void settingsScreenAsksAgainAndClosesOnceRecorded() {
        // The status starts as PERSONALIZED, so the later NON_PERSONALIZED can only come from the
        // disagree click.
        ConsentInformation.getInstance(context()).setConsentStatus(ConsentStatus.PERSONALIZED);
        RondaConsentActivity screen = Robolectric.buildActivity(RondaConsentActivity.class).setup().get();
        AppCompatDialogFragment dialog = dialog(screen);
        assertTrue(dialog instanceof GDPRDialog);
        // The dialog sets cancelable to the opposite of forceSelection, so here forceSelection was
        // false.
        assertTrue(dialog.isCancelable());
        click(dialog, R.id.btDisagree);
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(screen).getConsentStatus());
        assertEquals("NON_PERSONALIZED", BDGameConfig.CONSENT_NPA);
        // The dialog is gone and, in settings mode, shouldCloseApp also finished the host screen.
        assertNull(dialog(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsScreenOfflineShowsTheDialogWithTheError() {
        // Offline, the dialog still opens; the error text shows in a snackbar inside it.
        offline();
        RondaConsentActivity screen = Robolectric.buildActivity(RondaConsentActivity.class).setup().get();
        AppCompatDialogFragment dialog = dialog(screen);
        assertTrue(dialog instanceof GDPRDialog);
        assertTrue(shows(dialog, "no network connection"));
    }

    @Test
    public void theLinkOpensTheInfoPageAndBackReturnsBeforeTheDialogMayClose() {
        SplashActivity splash = startSplash().get();
        AppCompatDialogFragment dialog = dialog(splash);
        TextView text2 = dialog.requireView().findViewById(R.id.tvText2);
        ClickableSpan[] links = ((Spanned) text2.getText()).getSpans(0, text2.length(), ClickableSpan.class);
        // tvText2 carries exactly one link, and it starts on page 0.
        assertEquals(1, links.length);
        assertTrue(onPage(dialog, R.id.llPage0));

        // The link swaps the pages: llPage1 becomes visible and llPage0 is hidden.
        links[0].onClick(text2);
        assertTrue(onPage(dialog, R.id.llPage1) && !onPage(dialog, R.id.llPage0));
        assertTrue(shows(dialog, "AdMob"));
        click(dialog, R.id.btBack);
        assertTrue(onPage(dialog, R.id.llPage0) && !onPage(dialog, R.id.llPage1));

        links[0].onClick(text2);
        // The first back press is taken by handleBackPress and only returns to page 0.
        dialog.requireDialog().onBackPressed();
        assertTrue(onPage(dialog, R.id.llPage0));
        // The second press reaches super.onBackPressed, yet the dialog stays shown, since at
        // splash it was made non-cancelable.
        dialog.requireDialog().onBackPressed();
        idle();
        assertTrue(dialog.isAdded() && dialog.requireDialog().isShowing());
    }

    @Test
    public void ageAskWithTheBoxUncheckedRefusesAgreeAndDisagreeTurnsOnChildAds() {
        // AGE_ASK shows the age box, checked by default; the test unchecks it before pressing
        // agree.
        RemoteValues.activate("GDPR_AGE_CONFIRM", "AGE_ASK");
        SplashActivity splash = startSplash().get();
        AppCompatDialogFragment dialog = dialog(splash);
        CheckBox cbAge = dialog.requireView().findViewById(R.id.cbAge);
        assertTrue(cbAge.isShown() && cbAge.isChecked());
        cbAge.performClick();

        // Agree with the box unchecked is refused: a message shows, the dialog stays and
        // CONSENT_OK remains false.
        click(dialog, R.id.btAgree);
        assertTrue(shows(dialog, splash.getString(R.string.gdpr_age_not_confirmed)));
        assertTrue(dialog.isAdded());
        assertFalse(BDGameConfig.CONSENT_OK);

        // Disagree then stores consent_age false and an age of 10, which turns on the same child
        // settings as an age of 17 in AdsTest.
        click(dialog, R.id.btDisagree);
        assertFalse(BDGameConfig.getPrefBoolean(splash, splash.getString(R.string.consent_age), true));
        assertEquals(10, BDGameConfig.getPrefInt(splash, "AgeConsent", 0));
        RequestConfiguration rules = MobileAds.getRequestConfiguration();
        assertEquals(RequestConfiguration.MAX_AD_CONTENT_RATING_G, rules.getMaxAdContentRating());
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE, rules.getTagForChildDirectedTreatment());
        assertEquals(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE, rules.getTagForUnderAgeOfConsent());
    }

    @Test
    public void ageMessageShowsTheTextAndAgreeStoresTheAgeConfirmed() {
        RemoteValues.activate("GDPR_AGE_CONFIRM", "AGE_MSG");
        // consent_age is stored false first, so the true read after agree must come from the
        // click.
        BDGameConfig.savePrefBoolean(context(), context().getString(R.string.consent_age), false);
        SplashActivity splash = startSplash().get();
        AppCompatDialogFragment dialog = dialog(splash);
        // AGE_MSG shows the age text in tvText3 and hides the box; agree stores the age as
        // confirmed, at 20.
        assertTrue(dialog.requireView().findViewById(R.id.tvText3).isShown());
        assertTrue(shows(dialog, "16 years old"));
        assertFalse(dialog.requireView().findViewById(R.id.cbAge).isShown());
        click(dialog, R.id.btAgree);
        assertTrue(BDGameConfig.getPrefBoolean(splash, splash.getString(R.string.consent_age), false));
        assertEquals(20, BDGameConfig.getPrefInt(splash, "AgeConsent", 0));
    }

    @Test
    public void consentCheckOnlyRefreshesInEea() {
        // The stored flag says EEA, but the debug geography says not EEA.
        BDGameConfig.savePrefBoolean(context(), context().getString(R.string.in_eea), true);
        ConsentInformation.getInstance(context()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        boolean[] completed = {false};
        new GDPRUtils(activity, null, false, () -> completed[0] = true).consentCheck(false);
        // idle lets the consent check finish; it then overwrites in_eea with false, never calls
        // the callback and opens no dialog.
        idle();
        assertFalse(BDGameConfig.getPrefBoolean(activity, activity.getString(R.string.in_eea), true));
        assertFalse(completed[0]);
        assertFalse(BDGameConfig.CONSENT_OK);
        assertNull(dialog(activity));
    }
}
