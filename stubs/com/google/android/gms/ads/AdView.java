// Stand-in for the AdMob SDK (not served here): a banner view that loads when it has a size and an ad unit id.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub fetches nothing and loads once size and id are set; a missing one goes to
     * onAdFailedToLoad, whereas AdMob throws IllegalStateException.
     */
    public void loadAd(AdRequest adRequest) {
        String missing = adSize == null ? "The ad size must be set before loadAd is called."
                : TextUtils.isEmpty(adUnitId) ? "The ad unit ID must be set before loadAd is called." : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) return;
            if (missing == null) adListener.onAdLoaded();
            else adListener.onAdFailedToLoad(new LoadAdError(missing));
        });
    }
}
