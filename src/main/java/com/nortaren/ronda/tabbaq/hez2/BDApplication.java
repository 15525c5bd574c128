/*
 * Application entry point that, on process start, forces the AsyncTask class to load while
 * swallowing any failure, runs the multidex base setup, starts the Google Mobile Ads SDK with an
 * empty completion callback, then builds an AppOpenManager for this application.
 */
package com.nortaren.ronda.tabbaq.hez2;

import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import ma.adendev.store.ads.AppOpenManager;

public class BDApplication extends MultiDexApplication {
    public BDApplication() {

    }
    private AppOpenManager appOpenManager;
    @Override
    public void onCreate() {
        try {
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignored
        }
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
    }
}
