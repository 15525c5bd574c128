/*
 * Callbacks for app-open ad events, plus a query for whether an ad is showing.
 */
package ma.adendev.modules.app;

public interface INortarenAdActivity {
    void onOpenAdShowed();
    void onAdStart();
    void onOpenAdDismissed();
    void onOpenAdFailed();
    void onOpenAdLoaded();
    boolean isAdShowing();
}
