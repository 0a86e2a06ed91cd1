package app.ads;

import android.util.Log;

import java.util.Map;

/**
 * Writes one debug log line per adapter in the init status. The constructor argument is ignored.
 */
public class AdapterStatusLogger implements d.c.b.b.a.f.c_2 {

    public AdapterStatusLogger(AdMobInterstitial adMobInterstitial) {
    }

    @Override
    public void a(d.c.b.b.a.f.b_2 initStatus) {
        Map<String, d.c.b.b.a.f.a> statusMap = initStatus.a();
        for (String adapter : statusMap.keySet()) {
            d.c.b.b.a.f.a status = statusMap.get(adapter);
            // Latency is formatted with %d, so status.a() must return an integral type.
            Log.d("MyApp", String.format(
                "Adapter name: %s, Description: %s, Latency: %d",
                adapter, status.getDescription(), status.a()));
        }
    }
}
