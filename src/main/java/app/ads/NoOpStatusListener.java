/*
 * Accepts the Mobile Ads initialization status and ignores it; the ConsentManager passed to the
 * constructor is not kept.
 */
package app.ads;

public class NoOpStatusListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {
    public NoOpStatusListener(ConsentManager consentManager) {
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus initStatus) {

    }
}
