/*
 * Ignores every Volley error from SearchFragment's requests; the fragment is not kept, so its
 * results, list and loading indicator stay as they were.
 */
package app.network;

import com.peltatia.free.mp3downloader.ui.SearchFragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SearchErrorListener implements Response.ErrorListener {

    public SearchErrorListener(SearchFragment searchFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
