/*
 * Runs the search typed in MainActivity against the search endpoint and lists the tracks it
 * returns. onCreateView builds the request URL from the query and three values read from
 * preferences, clears the results list, binds that list to an AdapterSearch and sends a Volley
 * GET. listener then turns each entry of the reply's collection array into a Result, adds it to
 * the list and refreshes the adapter. Both the reply path and the error path hide the loading
 * spinner, and each failure shows a Search Failed toast.
 */
package com.peltatia.free.mp3downloader.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.adapter.AdapterSearch;
import com.peltatia.free.mp3downloader.model.Result;
import com.peltatia.free.mp3downloader.utils.Config;
import com.wang.avi.AVLoadingIndicatorView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment implements Config{
    public RecyclerView recyclerView;
    /**
     * Held by the fragment and given to the adapter, so entries added in listener appear after
     * notifyDataSetChanged without a new adapter.
     */
    public List<Result> results = new ArrayList<>();
    public String searchUrl;
    public AdapterSearch adapter;
    public AVLoadingIndicatorView loadingIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        MainActivity activity = (MainActivity)requireActivity();
            // The query is URL-encoded, so spaces or '&' in it do not change the
            // request.
            searchUrl = getString(R.string.search_url) + Uri.encode(activity.searchQuery) +
                    "&facet=genre&user_id=" + activity.prefsUtils.readSharedPrefsString("user_id","")+
                    "&limit=30&offset=0&linked_partitioning=1&client_id="+
                    activity.prefsUtils.readSharedPrefsString("soundcloud","")+"&app_version="+
                    activity.prefsUtils.readSharedPrefsString("app_version","");

            loadingIndicator = view.findViewById(R.id.avi);
            recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            // results is a field: a view made again on return lists only the new response
            results.clear();
            adapter = new AdapterSearch(getActivity(), results);
            recyclerView.setAdapter(adapter);

            // The request is sent at once, on a new queue each time the view is made; the spinner
            // stays until one of the listeners below runs.
            Volley.newRequestQueue(requireActivity()).add(new StringRequest(
                    Request.Method.GET, searchUrl, listener, errorListener));
        return view;
    }

    Response.Listener<String> listener = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("collection");
                // x counts the tracks added; since onCreateView emptied results, add(x, ...) puts
                // each track at the end, in reply order.
                int x = 0;
                for (int i = 0; i <jsonArray.length(); i++) {
                    JSONObject result = jsonArray.getJSONObject(i);
                    // Both flags must read exactly "true". Tracks in this branch keep the raw
                    // duration in milliseconds, as the other branch does.
                    if(result.getString("downloadable").equals("true") && result.getString("streamable").equals("true")) {
                        // getString throws JSONException if any of these fields is missing, which
                        // stops the loop; tracks already added stay listed.
                        String id = result.getString("id");
                        String duration = result.getString("duration");
                        String title = result.getString("title");
                        String size = result.getString("original_content_size");
                        String download_url = result.getString("download_url");
                        String stream_url = result.getString("stream_url");
                        String love = result.getString("favoritings_count");
                        // artwork_url is read as text first. Below, a usable value has every
                        // "large" in it replaced, so a URL ending in -large.jpg becomes
                        // -t500x500.jpg, while a missing one falls back to IMAGE_GENERAL from
                        // Config.
                        String image = result.getString("artwork_url");
                        String genre = result.getString("genre");
                        // getString never returns null here; a JSON null comes back as the text
                        // "null", so the check reads the JSON null itself.
                        if (result.isNull("artwork_url") || image.isEmpty()) image = IMAGE_GENERAL;
                        else image = image.replaceAll("large","t500x500");
                        Result data = new Result(id, title, genre, image, stream_url,duration,love,download_url,size);
                        results.add(x, data);
                        x++;
                        // The adapter is refreshed after each track, not once at the end.
                        adapter.notifyDataSetChanged();
                    }else{
                        String id = result.getString("id");
                        // Parsing and printing the number again keeps the same value without
                        // leading zeros, so 0300 becomes 300.
                        String origin_duration = result.getString("duration");
                        // Throws NumberFormatException for a non-numeric duration. That is not a
                        // JSONException, so the handler below names it as well.
                        String duration = String.valueOf(Long.parseLong(origin_duration));
                        String title = result.getString("title");
                        String size = result.getString("original_content_size");
                        String download_url = result.getString("download_url");
                        String stream_url = result.getString("stream_url");
                        String love = result.getString("favoritings_count");
                        String image = result.getString("artwork_url");
                        String genre = result.getString("genre");
                        if (result.isNull("artwork_url") || image.isEmpty()) image = IMAGE_GENERAL;
                        else image = image.replaceAll("large","t500x500");
                        Result data = new Result(id, title, genre, image, stream_url,duration,love,download_url,size);
                        results.add(x, data);
                        x++;
                        adapter.notifyDataSetChanged();
                    }
                }
                // The spinner is hidden after a full parse, and on a parse or request error, which
                // a toast reports.
                loadingIndicator.setVisibility(View.GONE);
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                loadingIndicator.setVisibility(View.GONE);
                Toast.makeText(loadingIndicator.getContext(), "Search Failed", Toast.LENGTH_SHORT).show();
            }

        }
    };
    /**
     * On a network or HTTP failure the list stays empty, since onCreateView cleared it.
     */
    Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            error.printStackTrace();
            loadingIndicator.setVisibility(View.GONE);
            Toast.makeText(loadingIndicator.getContext(), "Search Failed", Toast.LENGTH_SHORT).show();
        }
    };

}
