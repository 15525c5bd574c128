/*
 * Drives SplashActivity's start-up through its consent and age dialogs with the stubbed Consent
 * SDK, and checks what each path records and when AppActivity is launched. Each test starts the
 * splash with startSplash, finds the showing dialog with dialog and presses buttons with click, so
 * every step idles the main looper before asserting. A consent outcome is checked in three places
 * at once: BDGameConfig's static field, the app's preferences and the stub's stored status. The
 * launch is checked by advancing the looper's clock against the splash's three-second wait. Cases
 * cover regions, stored choices, being offline, rotation, going to the background and a failed
 * remote-config fetch.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.DatePicker;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortaren.genie.games.util.GDPRDialog;
import com.nortaren.ronda.tabbaq.R;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Date;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.consent.AgeDialog;

public class StartTest extends RobolectricAppTest {

    /**
     * month is zero-based, as in DatePicker and Calendar; pressing OK leaves the date for
     * AgeDialog to accept or reject.
     */
    private static void enterBirthDate(AppCompatDialogFragment ageDialog, int year, int month, int day) {
        ((DatePicker) ageDialog.requireView().findViewById(R.id.datePicker1)).updateDate(year, month, day);
        click(ageDialog, R.id.btAgeOK);
    }

    @Test
    public void startAsksConsentThenAgeThenOpensTheGameAfterTheSplash() {
        SplashActivity splash = startSplash().get();
        assertTrue(BDGameConfig.SHOW_BANNER_ADS);
        // The banner id is read before any consent choice, while SHOW_BANNER_ADS still has its
        // starting value.
        assertEquals("ca-app-pub-3940256099942544/6300978111", BDGameConfig.getInstance().getAdIdBanner(null));

        AppCompatDialogFragment consent = dialog(splash);
        assertTrue(consent instanceof GDPRDialog);
        // Not cancelable, so back or a tap outside cannot skip the choice.
        assertFalse(consent.isCancelable());
        click(consent, R.id.btAgree);
        assertRecorded(splash, "PERSONALIZED");

        AppCompatDialogFragment age = dialog(splash);
        assertTrue(age instanceof AgeDialog);
        // The splash counts its 3 s on the wall clock: restart that count so the test's own time doesn't eat into it.
        ReflectionHelpers.setField(splash, "startDate", new Date());
        // An adult birth date, so the age dialog is expected to close and the splash's wait to run
        // on.
        enterBirthDate(age, 1990, Calendar.MARCH, 4);
        assertNull(dialog(splash));
        // 2000 ms into the 3000 ms wait: no activity started yet.
        idleFor(2000);
        assertNull(nextStarted(splash));

        // 1000 ms more makes 3000 ms, when the splash is expected to start AppActivity and finish.
        idleFor(1000);
        assertEquals(AppActivity.class.getName(), nextStarted(splash));
        assertTrue(splash.isFinishing());
    }

    /**
     * The three sources must agree; comparing with name() works because the stored strings are
     * spelled as ConsentStatus constants.
     */
    private static void assertRecorded(SplashActivity splash, String choice) {
        assertEquals(choice, BDGameConfig.CONSENT_NPA);
        assertEquals(choice, BDGameConfig.getPrefString(splash, splash.getString(R.string.consent_npa), null));
        assertEquals(choice, ConsentInformation.getInstance(splash).getConsentStatus().name());
        assertTrue(BDGameConfig.CONSENT_OK);
    }

    @Test
    public void disagreeRecordsNonPersonalizedAndGoesOn() {
        SplashActivity splash = startSplash().get();
        // Disagree is expected to record NON_PERSONALIZED yet still move on to the age dialog.
        click(dialog(splash), R.id.btDisagree);
        assertRecorded(splash, "NON_PERSONALIZED");
        assertTrue(dialog(splash) instanceof AgeDialog);
    }

    @Test
    public void outsideTheEeaNoDialogAndPersonalized() {
        // The stub then reports a location outside the EEA, so no consent dialog is expected.
        ConsentInformation.getInstance(context()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        // Seeded with the opposite value to show the splash overwrites it with PERSONALIZED.
        BDGameConfig.CONSENT_NPA = "NON_PERSONALIZED";
        SplashActivity splash = startSplash().get();
        assertTrue(dialog(splash) instanceof AgeDialog);
        assertEquals("PERSONALIZED", BDGameConfig.CONSENT_NPA);
        // The read defaults to true, so false can only come from an in_eea value the splash
        // stored.
        assertFalse(BDGameConfig.getPrefBoolean(splash, splash.getString(R.string.in_eea), true));
    }

    @Test
    public void aStoredChoiceIsUsedWithoutDialog() {
        // The stub's requestConsentInfoUpdate hands this stored status back, so the splash should
        // apply it without asking.
        ConsentInformation.getInstance(context()).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        SplashActivity splash = startSplash().get();
        assertTrue(dialog(splash) instanceof AgeDialog);
        assertEquals("NON_PERSONALIZED", BDGameConfig.CONSENT_NPA);
        assertTrue(BDGameConfig.CONSENT_OK);
    }

    @Test
    public void offlineTheStoredChoiceIsUsed() {
        // Only the app's own preference holds the choice; offline, the stub's update fails, so the
        // splash must fall back to this value.
        BDGameConfig.savePrefString(context(), context().getString(R.string.consent_npa), "NON_PERSONALIZED");
        offline();
        SplashActivity splash = startSplash().get();
        assertTrue(dialog(splash) instanceof AgeDialog);
        assertEquals("NON_PERSONALIZED", BDGameConfig.CONSENT_NPA);
    }

    @Test
    public void ageDialogStoresTheAgeAndRejectsDatesUnderAYearAgo() {
        ConsentInformation.getInstance(context()).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA);
        SplashActivity splash = startSplash().get();
        AppCompatDialogFragment age = dialog(splash);
        Calendar today = Calendar.getInstance();
        // 1 January of next year is in the future: the dialog must stay.
        enterBirthDate(age, today.get(Calendar.YEAR) + 1, Calendar.JANUARY, 1);
        assertTrue(age.isAdded());
        // Today gives age 0: also rejected, and no age is stored.
        enterBirthDate(age, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertTrue(age.isAdded());
        assertEquals(0, BDGameConfig.getPrefInt(splash, "AgeConsent", 0));

        // Exactly twenty years ago today gives age 20, stored with the birth year, e.g. 2004 if
        // today's year is 2024.
        enterBirthDate(age, today.get(Calendar.YEAR) - 20, today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        assertNull(dialog(splash));
        assertEquals(20, BDGameConfig.getPrefInt(splash, "AgeConsent", 0));
        assertEquals(today.get(Calendar.YEAR) - 20, BDGameConfig.getPrefInt(splash, "AgeConsentYear", 0));
        // After the full 3000 ms the game activity is expected to have been started.
        idleFor(3000);
        assertEquals(AppActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void aRotationDuringConsentOrAgeLeavesOneWorkingDialog() {
        ActivityController<SplashActivity> controller = startSplash();
        // recreate destroys and rebuilds the activity as a rotation does; the rebuilt splash must
        // show one consent dialog whose button works.
        controller.recreate();
        idle();
        click(dialog(controller.get()), R.id.btAgree);
        assertTrue(dialog(controller.get()) instanceof AgeDialog);

        // A second rotation, now while the age dialog shows.
        controller.recreate();
        idle();
        // controller.get() now returns the rebuilt splash, not the one read before recreate.
        SplashActivity splash = controller.get();
        Calendar today = Calendar.getInstance();
        enterBirthDate(dialog(splash), today.get(Calendar.YEAR) - 30, Calendar.JANUARY, 1);
        assertEquals(30, BDGameConfig.getPrefInt(splash, "AgeConsent", 0));
        assertNull(dialog(splash));
        idleFor(3000);
        assertEquals(AppActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void comingBackBeforeConsentWaitsForItAndComingBackAfterTheSplashOpensTheGame() {
        ActivityController<SplashActivity> controller = startSplash();
        SplashActivity splash = controller.get();
        // Going to the background and back before consent must not start the game early.
        controller.pause().stop().restart().resume();
        idle();
        assertNull(nextStarted(splash));
        click(dialog(splash), R.id.btAgree);
        enterBirthDate(dialog(splash), 1990, Calendar.MARCH, 4);

        // Stopped when the 3000 ms run out, the splash is expected to hold off; resuming then
        // starts AppActivity at once, without further idling.
        controller.pause().stop();
        idleFor(3000);
        assertNull(nextStarted(splash));
        controller.restart().resume();
        assertEquals(AppActivity.class.getName(), nextStarted(splash));
    }

    @Test
    public void aFailedConfigFetchAsksForConsentOnce() {
        // A config whose fetch fails at once; endProcess clears this instance field, so only this
        // test sees it.
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", new FirebaseRemoteConfig() {
            @Override
            public Task<Boolean> fetchAndActivate() {
                return Tasks.forException(new Exception("no network"));
            }
        });
        SplashActivity splash = startSplash().get();
        // A failed fetch must not ask twice: after one Agree the next dialog is AgeDialog.
        click(dialog(splash), R.id.btAgree);
        assertTrue(dialog(splash) instanceof AgeDialog);
    }
}
