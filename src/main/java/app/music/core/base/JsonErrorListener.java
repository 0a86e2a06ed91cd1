/*
 * Answers a failed configuration request by showing Config.SECURE_CONNECTION_MSG as a short toast
 * over the stored activity; the VolleyError itself is not read.
 */
package app.music.core.base;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.peltatia.free.mp3downloader.utils.Config;

/**
 * A failed configuration request asks for a secure connection.
 */
public class JsonErrorListener implements Response.ErrorListener {
    /**
     * Needed only as the toast's context.
     */
    public final Activity activity;

    public JsonErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, Config.SECURE_CONNECTION_MSG, Toast.LENGTH_SHORT).show();
    }
}
