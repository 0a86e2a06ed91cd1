/*
 * Another PlayingFragment error listener: it discards each Volley error without logging it or
 * touching the fragment, which it does not keep.
 */
package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PlayingNoOpErrorListener implements Response.ErrorListener {


    public PlayingNoOpErrorListener(PlayingFragment playingFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
