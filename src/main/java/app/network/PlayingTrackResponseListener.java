/*
 * Turns a successful Volley response into a download: it stores the JSON url as the fragment's
 * downloadUrl, then starts the fragment's DownloadTask.
 */
package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayingTrackResponseListener implements Response.Listener<Object> {

    public final PlayingFragment fragment;

    public PlayingTrackResponseListener(PlayingFragment playingFragment) {

        this.fragment = playingFragment;
    }

    @Override
    public void onResponse(Object response) {

            try {
                JSONObject jsonObject = (JSONObject) response;
                this.fragment.downloadUrl = jsonObject.getString("url");
                // The field is set before execute, and the task gets an empty String array; a
                // missing url is only printed by the catch, and no task starts.
                this.fragment.new DownloadTask().execute(new String[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
