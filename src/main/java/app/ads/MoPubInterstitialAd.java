/*
 * Loads a MoPub interstitial, shows it once it has loaded, then returns control to the caller.
 * loadMoPubInterstitial initializes the MoPub SDK with the mopub_inters_id resource and a
 * do-nothing listener, creates the interstitial for the same id, starts loading and attaches a
 * listener. The callback runs after the ad is dismissed or when loading fails.
 */
package app.ads;

import android.app.Activity;

import com.peltatia.free.mp3downloader.R;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;

import app.ActionCallback;

public class MoPubInterstitialAd {

    public MoPubInterstitial mopubInterstitial;

    public void loadMoPubInterstitial(Activity activity, ActionCallback callback) {

        final SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(activity.getString(R.string.mopub_inters_id)).build();
        MoPub.initializeSdk(activity, sdkConfiguration, new NoOpInitListener());


        mopubInterstitial = new MoPubInterstitial(activity, activity.getString(R.string.mopub_inters_id));

        mopubInterstitial.load();
        mopubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

                // show interstitial ad
                if (mopubInterstitial.isReady()) {
                    mopubInterstitial.show();
                }
            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                if (callback != null) {
                    callback.onAction();
                }
            }

            // Showing and clicking need no action; the caller continues only on dismissal or
            // failure.
            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                // ads shown.
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
              // ads click action.
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                if (callback != null) {
                    callback.onAction();
                }
            }
        });

    }


}
