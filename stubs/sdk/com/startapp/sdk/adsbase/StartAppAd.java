// Stand-in for the StartApp SDK, which no registry serves. There is no ad server, so every load
// fails on the main thread and showAd shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        // Always fails here. The SDK can deliver ads.
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailedToReceiveAd(this));
    }

    public boolean showAd() {
        return false;
    }
}
