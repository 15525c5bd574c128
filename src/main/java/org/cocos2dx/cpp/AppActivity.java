/*
 * Builds a banner from remote-config values at creation, when the build flag allows it. It also
 * keeps one flag, adShowing, saying whether the app-open ad is on screen, and isAdShowing returns
 * it. The flag is set when the ad is shown and cleared when it is dismissed or fails; the loaded
 * and start callbacks only log.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.nortaren.genie.games.util.AdManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import ma.adendev.modules.app.INortarenAdActivity;
import ma.adendev.modules.app.INortarenMenuActivity;
import ma.adendev.modules.config.BDGameConfig;
import ma.adendev.modules.config.NortarenConfig;

/**
 * The screen that hosts the game (the cocos2d-x engine, C++ outside this code). Here it shows the
 * banner and takes the app-open ad's callbacks.
 */
public class AppActivity extends AppCompatActivity implements INortarenAdActivity, INortarenMenuActivity {
    private static final String TAG = AppActivity.class.getSimpleName();

    private boolean adShowing = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When SHOW_BANNER_ADS is false, no AdManager is made and the screen has no banner.
        if (BDGameConfig.SHOW_BANNER_ADS) {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            // The remote id is only a fallback to getAdIdBanner; GameConfigTest shows that a
            // non-empty id already kept there wins over it.
            new AdManager(this, remoteConfig.getString(BDGameConfig.BANNER_SIZE),
                    BDGameConfig.getInstance().getAdIdBanner(remoteConfig.getString(BDGameConfig.FB_AD_ID_BANNER))).loadBanner();
        }
    }

    @Override
    public void onOpenAdShowed() {
        NortarenConfig.log(TAG, "onOpenAdShowed");
        adShowing = true;
    }

    @Override
    public void onAdStart() {
        NortarenConfig.log(TAG, "onAdStart");
    }

    @Override
    public void onOpenAdDismissed() {
        NortarenConfig.log(TAG, "onOpenAdDismissed");
        adShowing = false;
    }

    @Override
    public void onOpenAdFailed() {
        NortarenConfig.log(TAG, "onOpenAdFailed");
        // Clearing the flag on failure as well keeps a failed ad from leaving the screen marked as
        // showing one.
        adShowing = false;
    }

    @Override
    public void onOpenAdLoaded() {
        NortarenConfig.log(TAG, "onOpenAdLoaded");
    }

    @Override
    public boolean isAdShowing() {
        return adShowing;
    }
}
