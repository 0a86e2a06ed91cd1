/*
 * Loads one AdMob interstitial, shows it as soon as it loads, then hands control back to the
 * caller. loadInterstitial initializes Mobile Ads with an AdapterStatusLogger, builds the ad from
 * the admob_interestial string resource, starts the load and attaches a listener. The caller's
 * callback runs once the shown ad is closed or once loading fails, so the caller continues either
 * way.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.peltatia.free.mp3downloader.R;

import app.ActionCallback;

public class AdMobInterstitial {
    public InterstitialAd interstitialAd;

    public AdView adView;

    public void loadInterstitial(Activity activity, ActionCallback callback) {

        MobileAds.initialize(activity, new AdapterStatusLogger(this));

         // Each call replaces this field, and the listener shows whatever the field holds when a
         // load completes.
         interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(activity.getString(R.string.admob_interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (callback != null) {
                    callback.onAction();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                if (callback != null) {
                    callback.onAction();
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Show the interstitial once it has loaded.
                if (interstitialAd != null) {
                    interstitialAd.show();
                }

            }
        });
    }
}
