/*
 * Shows a list of Genres items as title rows and turns a tap into a search. Binding writes each
 * item's title into the row and attaches a click listener that stores the item's genre string in
 * MainActivity.searchQuery and then navigates to the search destination. The adapter reads the
 * list it was given on every call, so the list's size and order at bind time decide what appears.
 */
package com.peltatia.free.mp3downloader.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.model.Genres;

import java.util.List;

public class AdapterGenres extends RecyclerView.Adapter<AdapterGenres.ViewHolder> {

    private Context context;
    private List<Genres> genres;

    public AdapterGenres(Context context, List<Genres> genres) {
        this.context = context;
        this.genres = genres;
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.itemView.setTag(genres.get(position));
        final Genres item = genres.get(position);

        holder.title.setText(item.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The genre reaches the search destination only through the activity field, because
               // navigate is passed null arguments. The context must therefore be a MainActivity,
               // or the cast throws when a row is tapped.
               String url = item.getGenre();
               ((MainActivity)context).searchQuery = url;
                Navigation.findNavController(v).navigate(R.id.navigation_search, null, null);
            }
        });
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public ViewHolder(View v) {
            super(v);
            title = (TextView) v.findViewById(R.id.title);

        }
    }
}
