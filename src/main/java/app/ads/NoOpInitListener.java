/*
 * Ignores MoPub's initialization-finished event; MoPubInterstitialAd passes it to
 * MoPub.initializeSdk.
 */
package app.ads;

import com.mopub.common.SdkInitializationListener;

public class NoOpInitListener implements SdkInitializationListener
{
    @Override
    public void onInitializationFinished() {}
}
