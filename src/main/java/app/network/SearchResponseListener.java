/*
 * Fills SearchFragment's result list from a search response. Each element of the JSON collection
 * array becomes a Result appended to fragment.results, which is not cleared first, and then the
 * adapter is told the data changed.
 */
package app.network;

import com.peltatia.free.mp3downloader.model.Result;
import com.peltatia.free.mp3downloader.ui.SearchFragment;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResponseListener implements Response.Listener<Object> {

    public final SearchFragment fragment;

    public SearchResponseListener(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public void onResponse(Object response) {


            try {
                JSONObject responseObject = (JSONObject) response;
                JSONArray items = responseObject.getJSONArray("collection");
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    Result result = new Result();
                    int id = item.getInt("id");
                    result.setId(id);
                    result.setTitle(item.getString("title"));
                    result.setDuration(item.getInt("duration"));
                    result.setSize(item.getInt("playback_count"));
                    result.setLike(item.getInt("likes_count"));
                    result.setImage(item.getString("artwork_url"));
                    // The stream URL is the url of the second transcoding, index 1; an item with
                    // fewer than two transcodings throws JSONException.
                    result.setStream(item.getJSONObject("media").getJSONArray("transcodings").getJSONObject(1).getString("url"));
                    this.fragment.results.add(result);
                    // These two lines run once per item, so with an empty collection the adapter
                    // is never set and the indicator, hidden with 8 (View.GONE), stays visible.
                    this.fragment.recyclerView.setAdapter(this.fragment.adapter);
                    this.fragment.loadingIndicator.setVisibility(8);
                }
                this.fragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                // A missing key stops the loop: items already appended stay in results, but
                // notifyDataSetChanged is skipped.
                e.printStackTrace();
            }
    }
}
