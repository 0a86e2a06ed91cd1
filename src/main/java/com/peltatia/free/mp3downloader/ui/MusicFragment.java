/*
 * Lists every .mp3 file found anywhere under the external storage Download folder. onCreateView
 * makes sure the folder exists, attaches an AdapterMusic over the localFiles field, empties that
 * list and starts loadMusicFiles at the folder. loadMusicFiles walks the folders recursively and
 * turns each match into a Local carrying its name, size, duration, path and a date. Each time a
 * file is appended, the adapter is rebuilt and re-attached, and the logo is hidden once the list
 * is not empty.
 */
package com.peltatia.free.mp3downloader.ui;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.R;
import com.peltatia.free.mp3downloader.adapter.AdapterMusic;
import com.peltatia.free.mp3downloader.model.Local;
import com.peltatia.free.mp3downloader.utils.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;

public class MusicFragment extends Fragment implements Config {

    public RecyclerView recyclerView;
    public AdapterMusic adapter;
    public ImageView logoView;
    public LinearLayoutManager layoutManager;
    public List<Local> localFiles = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);

        logoView = view.findViewById(R.id.logo_view);
        recyclerView = view.findViewById(R.id.recyclerView);

        // arrangement en vertical
         layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // lancement du layout
        recyclerView.setLayoutManager(layoutManager);
        // récupération et création du dossier s'il n'existe pas encore
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "Download" + "/";

        File directory = new File(path);
        // mkdirs also creates any missing parent folders.
        if (!directory.exists()) directory.mkdirs();
        File filesxc = new File(path);

        // Attached before the walk so the view has an adapter even when no mp3 is found.
        // localFiles is a field, so clearing it below keeps a repeated onCreateView on the same
        // instance from listing files twice.
        adapter = new AdapterMusic(getActivity(), localFiles);
        recyclerView.setAdapter(adapter);

        // vider la liste avant le parcours récursif
        if (!localFiles.isEmpty()) localFiles.clear();

        // appele de la fonction
        loadMusicFiles(filesxc);

        return view;
    }
    /**
     * Walks depth first, entering each subdirectory where listFiles returns it, so the order
     * follows listFiles and is not sorted. A null or empty listing adds nothing.
     */
    public final void loadMusicFiles(File file) {
        File[] files = file.listFiles();
        //verifier si le un fichier existe ou non
        if (files != null && files.length != 0) {
            // parcourir la liste d'élement
            for (int i = 0; i < files.length; i++) {
                //vérifie que ce n'est pas une directory
                if (!files[i].isDirectory()) {
                    //si c'est un mp3
                    if (files[i].getAbsolutePath().endsWith(".mp3") || files[i].getAbsolutePath().endsWith(".MP3")) {
                        // Only names ending exactly in ".mp3" or ".MP3" match, so "track.Mp3" is
                        // skipped.
                        Local musicFile = new Local();
                        // nom du musique
                        musicFile.setName(files[i].getName());
                        // taille de musique
                        musicFile.setSize(files[i].length());
                        // durée de musique en millisecondes, lue dans le fichier (0 si illisible)
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        // A value of "215000" becomes a duration of 215000 ms. A failing
                        // setDataSource, or a NumberFormatException from parseLong, is caught
                        // below as a RuntimeException and leaves the duration unset.
                        try {
                            retriever.setDataSource(files[i].getAbsolutePath());
                            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            if (duration != null) musicFile.setDuration(Long.parseLong(duration));
                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                // Released in finally, so the retriever is freed whether or not
                                // reading the metadata succeeded.
                                retriever.release();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // le path
                        musicFile.setPath(files[i].getAbsolutePath());
                        // last modified
                        musicFile.setDateLastModified(files[i].lastModified());

                        // On API 26 and up, the creation time overwrites the last-modified value
                        // set above. If the attributes cannot be read, the last-modified value
                        // stays.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Path path = Paths.get(files[i].getAbsolutePath());
                            BasicFileAttributes basicFileAttributes;
                            try {
                                basicFileAttributes = Files.readAttributes(path, BasicFileAttributes.class);
                                long millis = basicFileAttributes.creationTime().toMillis();

                                musicFile.setDateLastModified(millis);

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else {
                            musicFile.setDateLastModified(files[i].lastModified());
                        }

                        // Each match is appended to the shared list, then a new adapter over it is
                        // attached, so the view refreshes once per file found.
                        localFiles.add(musicFile);
                        // s'il est disponible
                        if (!localFiles.isEmpty()) {
                            // Hidden once the first mp3 is added; nothing here makes it visible
                            // again.
                            logoView.setVisibility(View.GONE);
                        }
                        // visualiser la liste dans recycleView
                        adapter = new AdapterMusic(getActivity(), localFiles);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // Subfolders add to the same localFiles, so files from every depth end up in
                    // one flat list.
                    loadMusicFiles(files[i]);
                }
            }
        }
    }

}
