package app.music.core.base;

import com.android.volley.Response;
import com.peltatia.free.mp3downloader.SplashActivity;
import com.peltatia.free.mp3downloader.utils.Config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves the remote configuration, hands its network and package to the splash, then lets the
 * splash check the version and load the ads.
 */
public class JsonResponseListener implements Response.Listener<JSONObject>, Config {
    public final SplashActivity activity;

    public JsonResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // Keys are saved one at a time; a missing key throws JSONException, so earlier keys
            // stay saved and later ones are not written.
            for (String key : new String[]{ADS_NAME, CLIENT_ID, USER_ID, APP_VERSION}) {
                activity.prefsUtils.writeSharedPrefs(key, response.getString(key));
            }
            activity.adsNetwork = response.getString(ADS_NAME);
            activity.expectedPackage = response.getString(REDIRECT_PACKAGE);
            // Reached only when every key above was read, adsNetwork and expectedPackage included.
            SplashActivity.checkVersionAndLoadAds(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
