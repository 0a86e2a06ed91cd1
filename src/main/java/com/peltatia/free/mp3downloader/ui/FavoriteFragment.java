/*
 * Shows the favorites held by DataDB as a vertical list through a DbAdapter, and shows the logo
 * view when the store returns no favorites.
 */
package com.peltatia.free.mp3downloader.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.adapter.DbAdapter;
import com.peltatia.free.mp3downloader.model.DbModel;
import com.peltatia.free.mp3downloader.utils.DataDB;

import java.util.List;

public class FavoriteFragment extends Fragment {
    public RecyclerView recyclerView;
    public DbAdapter adapter;
    public DataDB dataDb;
    public ImageView logoView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite, container, false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

        recyclerView = view.findViewById(R.id.recycle_favorite);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        logoView = view.findViewById(R.id.logo_view);

        // création de la database.
        dataDb = new DataDB(getActivity());
        // The list read here is what the adapter displays, but the emptiness test below queries
        // the store a second time instead of reusing it.
        List<DbModel> favorites = dataDb.getAllDataFave();
        adapter = new DbAdapter(getActivity(), favorites);
        recyclerView.setAdapter(adapter);
        // Only a count of zero touches the logo, and only to make it visible; this method never
        // hides it.
        if (dataDb.getAllDataFave().size()==0)
            logoView.setVisibility(View.VISIBLE);

        return view;
    }
}
