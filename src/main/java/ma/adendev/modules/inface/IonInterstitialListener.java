/*
 * Two callbacks: a finish result flag and an after-close hook.
 */
package ma.adendev.modules.inface;

public interface IonInterstitialListener {
    public void onFinish(boolean onCompelte);

    public void runAfterOnAdClosed();
}
