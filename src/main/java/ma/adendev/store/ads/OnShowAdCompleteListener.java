package ma.adendev.store.ads;

/** Interface definition for a callback to be invoked when an app open ad is complete. */
public interface OnShowAdCompleteListener {
    /**
     * Called after dismissal, after a show failure, or at once when no ad was ready, before a new
     * load is requested.
     */
    void onShowAdComplete();
}
