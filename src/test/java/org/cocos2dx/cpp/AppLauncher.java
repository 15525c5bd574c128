package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start: does Android's part on a googleplay device (the manifest's application, its
 * lifecycle provider, Play services present), launches SplashActivity and prints what shows.
 * Run it with: mvn -q test -Dtest=AppLauncher
 */
public class AppLauncher extends RobolectricAppTest {

    @Test
    public void start() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(4000);
        // Android starts each activity the shown one asks for.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            idle();
        }
        System.out.println("Activity showing: " + activity.getClass().getSimpleName());
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                System.out.println("Dialog showing: " + fragment.getClass().getSimpleName());
            }
        }
    }
}
