/*
 * Turns a successful Volley response into playback: it reads url from the JSON object, stores it
 * as the fragment's downloadUrl and starts playback from that field.
 */
package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayingResponseListener implements Response.Listener<Object> {

    public final PlayingFragment fragment;

    public PlayingResponseListener(PlayingFragment playingFragment) {

        this.fragment = playingFragment;
    }

    @Override
    public void onResponse(Object response) {

            try {
                JSONObject responseObject = (JSONObject) response;
                String url = responseObject.getString("url");
                fragment.downloadUrl = url;
                fragment.startPlayback(fragment.downloadUrl);

            } catch (JSONException e) {
                // A missing url lands here and is only printed, so playback does not start and
                // downloadUrl keeps its old value.
                e.printStackTrace();
            }

    }
}
