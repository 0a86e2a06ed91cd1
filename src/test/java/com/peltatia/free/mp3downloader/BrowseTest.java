/*
 * Runs MainActivity's browsing screens under Robolectric against the server that Host starts:
 * Home's genres and their tap into Search, Search rows and their tap into Playing, failed and
 * malformed searches, the stored ad network's effect on a result tap, the Music tab's scan of
 * Download, and Favorites read from DataDB. Each test builds MainActivity through Host.main and
 * polls the main looper with Host.idleUntil, since replies arrive asynchronously.
 */
package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sun.net.httpserver.HttpServer;
import com.peltatia.free.mp3downloader.ui.FavoriteFragment;
import com.peltatia.free.mp3downloader.ui.MusicFragment;
import com.peltatia.free.mp3downloader.ui.PlayingFragment;
import com.peltatia.free.mp3downloader.ui.SearchFragment;
import com.peltatia.free.mp3downloader.utils.DataDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Before each test the rule starts the server on json_url's port, gives every media source
     * 30000 ms and clears PlayingFragment.isPlaying; afterwards it stops the server and resets the
     * time zone.
     */
    @Rule
    public final Host host = new Host();

    /**
     * Reads the given text view of each row currently attached to the list, in screen order; only
     * laid-out rows count, which is why callers pass lists through Host.list.
     */
    private static List<String> titles(RecyclerView list, int id) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(Host.text(list.getChildAt(i), id));
        }
        return titles;
    }

    /**
     * Selects a bottom-navigation item as a tap would; callers then use Host.shown, whose looper
     * idle lets the navigation finish.
     */
    private static void open(MainActivity activity, int tab) {
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(tab);
    }

    @Test
    public void homeListsTheGenresAndATapSearchesOne() {
        MainActivity activity = host.main("startapp");
        RecyclerView genres = Host.list(Host.shown(activity), R.id.recyclerView);
        assertEquals(List.of("Rock", "Jazz", "Hip Hop", "Classical"), titles(genres, R.id.title));
        // Child 2 is Hip Hop; its tap must store the genre value, hiphop, as the query rather than
        // the shown title, and open Search.
        genres.getChildAt(2).performClick();
        SearchFragment search = (SearchFragment) Host.shown(activity);
        assertEquals("hiphop", activity.searchQuery);
        // Results arrive over HTTP on another thread, so the main looper is polled for up to 20
        // seconds.
        assertTrue(Host.idleUntil(() -> !search.results.isEmpty(), 20));
        assertEquals(List.of("Street Beat"), titles(Host.list(search, R.id.recyclerView), R.id.tx_title));

        // back on Home, its view is made again: the genres are listed once
        activity.onBackPressed();
        assertEquals(List.of("Rock", "Jazz", "Hip Hop", "Classical"), titles(Host.list(Host.shown(activity), R.id.recyclerView), R.id.title));
    }

    @Test
    public void searchShowsTheRowsAndATapOpensPlayingWithThatRow() {
        // a device in a zone half an hour off UTC
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // With the zone at UTC+05:30, a duration formatted as a date in the default zone would
        // read 30:30 for 30000 ms, so the expected 00:30 requires elapsed-time formatting.
        MainActivity activity = host.main("startapp");
        activity.searchQuery = "rock";
        open(activity, R.id.navigation_search);
        SearchFragment search = (SearchFragment) Host.shown(activity);
        assertTrue(Host.idleUntil(() -> search.results.size() == 2, 20));
        assertEquals(View.GONE, search.loadingIndicator.getVisibility());
        RecyclerView rows = Host.list(search, R.id.recyclerView);
        // downloadable and streamable or not, the duration is in ms
        String[][] shown = {{"Rock Anthem", "1.5k", "00:30", "4.8Mb"}, {"Rock Ballad", "12.3k", "00:20", "1.1Mb"}};
        // Worked case for row 0: 1500 likes show as 1.5k, 30000 ms as 00:30, and 5000000 bytes as
        // 4.8Mb, since 5000000 / 1048576 is about 4.77.
        int[] ids = {R.id.tx_title, R.id.tx_like, R.id.tx_duration, R.id.tx_size};
        for (int row = 0; row < shown.length; row++) {
            for (int i = 0; i < ids.length; i++) {
                assertEquals(shown[row][i], Host.text(rows.getChildAt(row), ids[i]));
            }
        }

        // The navigation after the tap is awaited for up to 10 seconds rather than checked at
        // once.
        rows.getChildAt(0).performClick();
        assertTrue(Host.idleUntil(() -> Host.shown(activity) instanceof PlayingFragment, 10));
        PlayingFragment playing = (PlayingFragment) Host.shown(activity);
        String base = "http://127.0.0.1:" + host.server.port();
        // Playing receives every field as text: id, ms duration, byte size and like count
        // unformatted, the bundled general.png as image, and the stream address on the server's
        // port.
        assertEquals(List.of("101", "Rock Anthem", "30000", "5000000", "1500", "file:///android_asset/general.png", base + "/tracks/101/stream"),
                List.of(playing.filePath, playing.trackTitle, playing.trackDuration, playing.trackSize, playing.trackLove, playing.trackImage, playing.streamUrl));
        assertEquals("Play Preview\n\nRock Anthem\nFormat : MP3\nLike : 1.5k\nDuration : 00:30\n Size : 4.8Mb", playing.titleView.getText().toString());

        // back on Search, its view is made again: the rows are listed once
        activity.onBackPressed();
        SearchFragment again = (SearchFragment) Host.shown(activity);
        assertTrue(Host.idleUntil(() -> again.loadingIndicator.getVisibility() == View.GONE, 20));
        assertEquals(List.of("Rock Anthem", "Rock Ballad"), titles(Host.list(again, R.id.recyclerView), R.id.tx_title));
    }

    @Test
    public void aQueryWithSpacesIsSentWhole() {
        MainActivity activity = host.main("startapp");
        // Both words must reach the server as one query; the single expected row shows the whole
        // phrase was matched.
        activity.searchQuery = "rock ballad";
        open(activity, R.id.navigation_search);
        SearchFragment search = (SearchFragment) Host.shown(activity);
        assertTrue(Host.idleUntil(() -> !search.results.isEmpty(), 10));
        assertEquals(List.of("Rock Ballad"), titles(Host.list(search, R.id.recyclerView), R.id.tx_title));
    }

    @Test
    public void aSearchThatFailsHidesTheSpinnerAndSaysSo() throws IOException {
        // The port is kept so a second server can bind where the app sends its searches once the
        // first is stopped.
        int port = host.server.port();
        host.server.stop();
        MainActivity activity = host.main("startapp");
        activity.searchQuery = "rock";
        open(activity, R.id.navigation_search);
        SearchFragment unreachable = (SearchFragment) Host.shown(activity);
        // With nothing listening the request fails, and the app must toast Search Failed and hide
        // the spinner.
        assertTrue(Host.idleUntil(() -> "Search Failed".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(View.GONE, unreachable.loadingIndicator.getVisibility());

        // a track without its fields
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // Replies to any path with one track that has only an id, so building it from its fields
        // fails.
        server.createContext("/", exchange -> {
            byte[] body = "{\"collection\": [{\"id\": 1}]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // Clears the first failure's toast, so the next wait only passes on a new one.
            ShadowToast.reset();
            // Leaving Search and returning makes a new SearchFragment, which sends a new request
            // to this server.
            open(activity, R.id.navigation_home);
            open(activity, R.id.navigation_search);
            SearchFragment malformed = (SearchFragment) Host.shown(activity);
            assertTrue(Host.idleUntil(() -> "Search Failed".equals(ShadowToast.getTextOfLatestToast()), 20));
            assertEquals(View.GONE, malformed.loadingIndicator.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSearchTapRunsTheNetworksAdFirstAndAnUnknownNetworkDoesNothing() {
        // MoPub fails at once, the admob interstitial after about a minute; either failure goes on
        String[] networks = {"fan", "admob", "none"};
        for (String network : networks) {
            MainActivity activity = host.main(network);
            activity.searchQuery = "jazz";
            open(activity, R.id.navigation_search);
            SearchFragment search = (SearchFragment) Host.shown(activity);
            assertTrue(Host.idleUntil(() -> !search.results.isEmpty(), 20));
            Host.list(search, R.id.recyclerView).getChildAt(0).performClick();
            // An ad network gets 120 seconds, since the slowest failure takes about a minute; for
            // none, 2 seconds suffice to show that Playing never appears.
            boolean opened = Host.idleUntil(() -> Host.shown(activity) instanceof PlayingFragment, network.equals("none") ? 2 : 120);
            assertEquals(network, !network.equals("none"), opened);
        }
    }

    @Test
    public void musicListsEveryMp3UnderDownloadAndATapPlaysTheFile() throws IOException {
        // Three files are written: one.mp3 directly in Download, two.MP3 in a subfolder and
        // notes.txt; only the first two must be listed, so the scan recurses and matches the
        // extension in any case.
        File download = new File(Environment.getExternalStorageDirectory(), "Download");
        File album = new File(download, "album");
        assertTrue(album.mkdirs());
        write(new File(download, "one.mp3"), 3000);
        write(new File(album, "two.MP3"), 1500);
        write(new File(download, "notes.txt"), 10);
        String path = new File(download, "one.mp3").getAbsolutePath();
        // the media engine's reading of the file
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "185000");
        MainActivity activity = host.main("startapp");
        open(activity, R.id.navigation_music);
        MusicFragment music = (MusicFragment) Host.shown(activity);
        assertEquals(View.GONE, music.logoView.getVisibility());
        RecyclerView rows = Host.list(music, R.id.recyclerView);
        List<String> names = titles(rows, R.id.tx_title);
        // The scan order is not relied upon, so names are sorted before comparing.
        names.sort(null);
        assertEquals(List.of("one.mp3", "two.MP3"), names);

        int one = titles(rows, R.id.tx_title).indexOf("one.mp3");
        // The 185000 ms registered for one.mp3 is 3 min 5 s, shown as 03:05.
        assertEquals("03:05", Host.text(rows.getChildAt(one), R.id.tx_duration));
        rows.getChildAt(one).performClick();
        PlayingFragment playing = (PlayingFragment) Host.shown(activity);
        // A local file plays from its absolute path, and its duration is passed as the unformatted
        // ms text.
        assertEquals(path, playing.streamUrl);
        assertEquals("185000", playing.trackDuration);
        playing.playButton.performClick();
        assertTrue(Host.idleUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 5));
        assertEquals(DataSource.toDataSource(path), org.robolectric.Shadows.shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void favoritesShowTheLogoWhenEmptyThenTheRowsNewestFirst() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        MainActivity activity = host.main("startapp");
        open(activity, R.id.navigation_favorite);
        assertEquals(View.VISIBLE, ((FavoriteFragment) Host.shown(activity)).logoView.getVisibility());

        // Rows go straight into DataDB, Older before Newer; each carries id, title, duration in
        // ms, size, love, image and stream as text.
        DataDB db = new DataDB(activity);
        for (String title : new String[]{"Older", "Newer"}) {
            HashMap<String, String> row = new HashMap<>();
            row.put("id", "http://127.0.0.1/" + title);
            row.put("title", title);
            row.put("duration", "65000");
            row.put("size", "2712000");
            row.put("love", "7");
            row.put("image", "");
            row.put("stream", "http://127.0.0.1/" + title);
            db.insertDatafave(row);
        }
        open(activity, R.id.navigation_home);
        open(activity, R.id.navigation_favorite);
        FavoriteFragment favorites = (FavoriteFragment) Host.shown(activity);
        assertEquals(View.GONE, favorites.logoView.getVisibility());
        RecyclerView rows = Host.list(favorites, R.id.recycle_favorite);
        assertEquals(List.of("Newer", "Older"), titles(rows, R.id.tx_title));
        // 65000 ms is 1 min 5 s, so 01:05 even with the +05:30 zone set above.
        assertEquals("01:05", Host.text(rows.getChildAt(0), R.id.tx_duration));

        rows.getChildAt(0).performClick();
        PlayingFragment playing = (PlayingFragment) Host.shown(activity);
        assertEquals("Newer", playing.trackTitle);
        assertEquals("http://127.0.0.1/Newer", playing.streamUrl);
    }

    /**
     * Writes the given number of zero bytes; the content is never read as audio, as the only
     * duration checked comes from registered metadata.
     */
    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
