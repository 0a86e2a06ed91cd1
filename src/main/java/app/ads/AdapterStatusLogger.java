/*
 * Debug-logs, under the tag MyApp, one line per mediation adapter with its name, description and
 * latency once Mobile Ads initialization completes; AdMobInterstitial passes it to
 * MobileAds.initialize.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public class AdapterStatusLogger implements OnInitializationCompleteListener {

    /**
     * The AdMobInterstitial argument is not stored, so the listener keeps no state.
     */
    public AdapterStatusLogger(AdMobInterstitial adMobInterstitial) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initStatus) {
        Map<String, AdapterStatus> statusMap = initStatus.getAdapterStatusMap();
        // An empty adapter map logs nothing.
        for (String adapter : statusMap.keySet()) {
            AdapterStatus status = statusMap.get(adapter);
            // Latency is formatted with %d, so getLatency() must return an integral type.
            Log.d("MyApp", String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapter, status.getDescription(), status.getLatency()));
        }
    }
}
