// Stand-in for the StartApp SDK, which no registry serves: initialization only records the app id.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {
    static String appId;

    public static void init(Context context, String appId, boolean returnAds) {
        StartAppSDK.appId = appId;
    }
}
