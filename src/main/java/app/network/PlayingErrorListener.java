/*
 * Volley error listener for PlayingFragment requests that ignores every error; the fragment is not
 * stored, so a failure changes nothing.
 */
package app.network;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class PlayingErrorListener implements Response.ErrorListener {

public PlayingErrorListener(PlayingFragment playingFragment) {

        }

@Override
public void onErrorResponse(VolleyError error) {

        }
        }
