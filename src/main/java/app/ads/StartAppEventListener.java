package app.ads;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import app.ActionCallback;

public class StartAppEventListener implements AdEventListener {
    public final StartAppHolder holder;

    public final ActionCallback callback;

    public StartAppEventListener(StartAppHolder holder, ActionCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        if (callback != null) {
            callback.onAction();
        }
    }

    /**
     * The callback runs before showAd. With a null callback the ad is shown alone. A failed load
     * still runs the callback.
     */
    @Override
    public void onReceiveAd(Ad ad) {

        // show ads and call callback method.
        if (callback != null) {
            callback.onAction();

            // show ads
            holder.startAppAd.showAd();
        } else {
            holder.startAppAd.showAd();
        }

    }
}
