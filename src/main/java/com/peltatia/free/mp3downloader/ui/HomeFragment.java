/*
 * Shows a vertical list of genres read from the bundled genre.json asset. onCreateView inflates
 * the layout and attaches an AdapterGenres over the genres field. It then reads the whole asset
 * into a string and parses it into Genres objects that carry a title and a genre. Finally it
 * rebuilds the adapter around the filled list. Read and parse errors are only printed, so the list
 * keeps whatever was added before the failure.
 */
package com.peltatia.free.mp3downloader.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.adapter.AdapterGenres;
import com.peltatia.free.mp3downloader.model.Genres;
import com.peltatia.free.mp3downloader.utils.Config;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment implements Config {
    public RecyclerView recyclerView;
    public AdapterGenres adapterGenres;
    public List<Genres> genres = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        recyclerView = view.findViewById(R.id.recyclerView);
        // arrangement en vertical
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setLayoutManager(layoutManager);

        adapterGenres = new AdapterGenres(getActivity(), genres);
        recyclerView.setAdapter(adapterGenres);

        // Stays null when the asset cannot be opened or read, and the parse below still runs on
        // it.
        String json = null;
        try {
            InputStream inputStream = requireActivity().getAssets().open("genre.json");
            // The buffer is sized from available() and filled by a single read, and the bytes are
            // then decoded as UTF-8.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            json = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The asset must be a top-level JSON array of objects, each with string fields "title"
            // and "genre"; an array of three such objects yields three Genres.
            JSONArray jsonArray = new JSONArray(json);
            genres.clear();
            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonArray.getJSONObject(i);
                Genres music = new Genres();

                // getString throws JSONException when a key is missing, which ends the loop; items
                // added before that stay in genres, but the adapter rebuild below is skipped.
                music.setTitle(object.getString("title"));
                music.setGenre(object.getString("genre"));

                // genres is a field, so a second onCreateView on the same instance appends to what
                // is already there unless it is cleared first, as above.
                genres.add(music);

            }
            // Replaces the adapter created at the top of the method with one built over the filled
            // list.
            adapterGenres = new AdapterGenres(getActivity(), genres);
            recyclerView.setAdapter(adapterGenres);
            adapterGenres.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return view;
    }
}
