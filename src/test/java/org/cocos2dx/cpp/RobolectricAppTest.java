/*
 * Base for the app's Robolectric tests: each runs under RobolectricTestRunner with
 * ShadowPlayServices reporting Play services available. Before each test, the androidx process
 * lifecycle is started. After it, that lifecycle and the app's static singletons and flags are set
 * back. Subclasses advance the main looper by hand with idle and idleFor, so posted work,
 * including the stubs' callbacks, runs only when they do. The helpers start SplashActivity, find
 * the showing dialog, search view trees, click dialog buttons and read which activity was started
 * next.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.nortaren.genie.games.util.GDPRViewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.Predicate;

import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.RondaGameConfig;
import ma.adendev.modules.online.FBMatchConst;
import ma.adendev.store.ads.AppOpenManager;

/**
 * Starts each test as Android starts the app on a googleplay device, and puts back the
 * process-wide state a real process would start with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServices.class)
public abstract class RobolectricAppTest {

    @Before
    public void startProcess() {
        // Runs the startup provider a real app gets from its manifest, which hooks
        // ProcessLifecycleOwner to the application so it follows activity starts and stops.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
    }

    @After
    public void endProcess() {
        // ProcessLifecycleOwner is a process-wide singleton that outlives each test's application,
        // so its registry and counters would carry one test's activity starts into the next; these
        // fields put it back to a fresh owner that has never seen a start.
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "mRegistry", new LifecycleRegistry(owner));
        ReflectionHelpers.setField(owner, "mStartedCounter", 0);
        ReflectionHelpers.setField(owner, "mResumedCounter", 0);
        ReflectionHelpers.setField(owner, "mPauseSent", true);
        ReflectionHelpers.setField(owner, "mStopSent", true);
        // Clearing these static fields leaves no object built against this test's application for
        // the next test to reuse.
        ReflectionHelpers.setStaticField(AppOpenManager.class, "isShowingAd", false);
        ReflectionHelpers.setStaticField(BDGameConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(RondaGameConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(FirebaseRemoteConfig.class, "instance", null);
        ReflectionHelpers.setStaticField(ConsentInformation.class, "instance", null);
        // Puts the global ad rules back to the builder's defaults.
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().build());
        GDPRViewManager.adProviders = null;
        // Back to the values a test starts from: no consent yet, personalized ads, banners on and
        // AdMob as the network.
        BDGameConfig.CONSENT_OK = false;
        BDGameConfig.CONSENT_NPA = "PERSONALIZED";
        BDGameConfig.SHOW_BANNER_ADS = true;
        BDGameConfig.adsNetwork = BDGameConfig.ADNETWORK_ADMOB;
        // UtilsTest turns this check off; left off, offline() would no longer make NetworkUtil
        // report no network in later tests.
        FBMatchConst.FB_INTERNET_CHECK_ENABLE = true;
    }

    protected static void idle() {
        // Under Robolectric's paused main looper, posted work waits until this runs every task
        // already due, such as stub callbacks and fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper's fake clock on by millis and runs what falls due, e.g. an AppOpenAd
        // stub dismissal 5000 ms after show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static void offline() {
        // With no active network info, the ConsentInformation stub and NetworkUtil, with its check
        // on, both see no connection.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    protected ActivityController<SplashActivity> startSplash() {
        // setup() takes the activity through create, start, post-create and resume; the idle after
        // it delivers what the splash posted, such as the consent update, so the first dialog can
        // be up before the test looks.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return splash;
    }

    /** The dialog fragment the activity shows, or null. */
    protected static AppCompatDialogFragment dialog(FragmentActivity activity) {
        // Idles first so pending show or dismiss transactions are applied; isAdded skips a
        // fragment no longer attached.
        idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (fragment instanceof AppCompatDialogFragment && fragment.isAdded())
                return (AppCompatDialogFragment) fragment;
        return null;
    }

    /** The first view in the tree under root, root included, that matches; or null. */
    protected static View find(View root, Predicate<View> match) {
        // Depth-first and pre-order: a matching parent wins over its children, and earlier
        // children over later ones.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    protected static void click(AppCompatDialogFragment dialog, int id) {
        // An id not in the dialog's layout gives null here, and performClick then throws
        // NullPointerException, failing the test.
        View view = dialog.requireView().findViewById(id);
        view.performClick();
        // Lets the click's posted work, such as closing this dialog or showing the next, run
        // before the test checks.
        idle();
    }

    protected static String nextStarted(Activity activity) {
        // peek leaves the intent queued, so repeated calls see the same activity; null means
        // nothing was started yet.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
