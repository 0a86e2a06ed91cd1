/*
 * Drives the now-playing screen of MainActivity under Robolectric against the Host rule's server.
 * Each test opens track 101 through playing(), then clicks the play, favourite or download button.
 * It checks the MediaPlayer shadow, the toasts, the drawables read by icon() and the stored
 * points. Click results arrive later, so checks first wait through Host.idleUntil or advance the
 * main looper. PlayingFragment.isPlaying and rewardedVideoAd are static, so some state is read
 * from the class rather than the shown fragment.
 */
package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.reward.RewardItem;
import com.peltatia.free.mp3downloader.ui.PlayingFragment;
import com.peltatia.free.mp3downloader.utils.DataDB;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    @Rule
    public final Host host = new Host();

    /** Playing as a tap on the search row of track 101 opens it. */
    private PlayingFragment playing(MainActivity activity) {
        // The stream URL points at the rule's server on the port it reports; the first test
        // expects a different path on that server to be played, so the app resolves this URL
        // before playback.
        String stream = "http://127.0.0.1:" + host.server.port() + "/tracks/101/stream";
        // The fourth argument, "5000000", comes back as the saved favourite's size, and the first
        // is the id that the stream path repeats.
        activity.showNowPlaying(Host.shown(activity).requireView(), "101", "Rock Anthem", "30000", "5000000", "1500",
                "file:///android_asset/general.png", "Format : MP3", stream);
        return (PlayingFragment) Host.shown(activity);
    }

    /**
     * Returns the resource id a view's drawable was created from, so button states compare against
     * R.drawable ids.
     */
    private static int icon(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playResolvesTheStreamAndStopStopsIt() {
        MainActivity activity = host.main("startapp");
        PlayingFragment playing = playing(activity);
        playing.playButton.performClick();
        // Resolution and preparation finish asynchronously, so the test waits, bounded by 20, for
        // a player that is actually playing.
        assertTrue(Host.idleUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 20));
        // The source is the resolved .mp3 path, not the /stream URL handed in, which shows the
        // stream was resolved first.
        assertEquals(DataSource.toDataSource("http://127.0.0.1:" + host.server.port() + "/tracks/101.mp3"), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(playing.titleView.getText().toString().startsWith("Now Playing"));
        assertTrue(playing.rotateAnimation.hasStarted());
        assertEquals(R.drawable.ic_pause, icon(playing.playButton));

        // the finished track replays in a new player, and the old one is released
        MediaPlayer first = activity.mediaPlayer;
        // Advancing the main looper 31 seconds runs past a 30000 ms track, so completion fires;
        // the old player must be released (END) and a new playing one replace it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        MediaPlayer replay = activity.mediaPlayer;
        assertTrue(replay.isPlaying());

        // Clicking the button while playing stops: the player is released, the activity's field
        // nulled and the static flag and icon reset.
        playing.playButton.performClick();
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(replay).getState());
        assertFalse(PlayingFragment.isPlaying);
        assertEquals(R.drawable.ic_play, icon(playing.playButton));
    }

    @Test
    public void stopWhileTheStreamBuffersReleasesItBeforeItPlays() {
        // MediaInfo(30000, 1000) gives a 30 s track that takes 1000 ms to prepare, a window where
        // the player exists but is not yet playing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 1000));
        MainActivity activity = host.main("startapp");
        PlayingFragment playing = playing(activity);
        playing.playButton.performClick();
        // isPlaying turns true before playback starts, so this wait ends inside the preparation
        // window.
        assertTrue(Host.idleUntil(() -> PlayingFragment.isPlaying, 20));
        MediaPlayer buffering = activity.mediaPlayer;
        assertFalse(buffering.isPlaying());

        playing.playButton.performClick();
        // Two seconds outlasts the 1000 ms preparation, so a player that survived the stop would
        // have started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(buffering).getState());
        assertFalse(PlayingFragment.isPlaying);
        assertEquals(R.drawable.ic_play, icon(playing.playButton));
    }

    @Test
    public void aStreamOfAnotherClientIdPlaysNothing() {
        MainActivity activity = host.main("startapp");
        // A client id other than the one the server accepts makes stream resolution fail.
        activity.prefsUtils.writeSharedPrefs("soundcloud", "someone-else");
        PlayingFragment playing = playing(activity);
        playing.playButton.performClick();
        // This wait is expected to run out, so its result is not asserted; it only gives the
        // failed resolution time to finish.
        Host.idleUntil(() -> activity.mediaPlayer != null, 3);
        assertNull(activity.mediaPlayer);
        assertFalse(PlayingFragment.isPlaying);
    }

    @Test
    public void leavingPlayingStopsThePlayer() {
        MainActivity activity = host.main("startapp");
        PlayingFragment playing = playing(activity);
        playing.playButton.performClick();
        assertTrue(Host.idleUntil(() -> activity.mediaPlayer != null && activity.mediaPlayer.isPlaying(), 20));
        activity.onSupportNavigateUp();
        Host.shown(activity);
        assertNull(activity.mediaPlayer);
        assertFalse(PlayingFragment.isPlaying);
    }

    @Test
    public void aFavouriteIsSavedUnderItsStreamAndRemoved() {
        MainActivity activity = host.main("startapp");
        PlayingFragment playing = playing(activity);
        assertEquals(R.drawable.ic_favorite_border, icon(playing.faveButton));
        // The favourite is stored under the stream URL: checkFave returns the title for it, and
        // the size is the 5000000 given to showNowPlaying.
        playing.faveButton.performClick();
        assertEquals("Favorite Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite, icon(playing.faveButton));
        DataDB db = new DataDB(activity);
        assertEquals("Rock Anthem", db.checkFave(playing.streamUrl));
        assertEquals(5000000, db.getAllDataFave().get(0).getSize());

        playing.faveButton.performClick();
        assertEquals("Remove Success", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_border, icon(playing.faveButton));
        assertTrue(db.getAllDataFave().isEmpty());
    }

    @Test
    public void admobDownloadCostsAPointAndTheRewardedVideoGivesFiveBack() throws IOException {
        MainActivity activity = host.main("admob");
        // Under "admob" each download costs one point; starting at 1 leaves exactly enough for
        // one.
        activity.savePoint(1);
        PlayingFragment playing = playing(activity);
        assertEquals("Download Point : 1", playing.pointView.getText().toString());
        playing.getButton.performClick();
        assertTrue(Host.idleUntil(() -> "Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()), 30));
        File mp3 = new File(Environment.getExternalStorageDirectory(), "Download/Rock Anthem.mp3");
        // More than 400 bytes starting with 0xFF, the first byte of an MPEG audio frame sync,
        // shows audio was written rather than an error page.
        assertTrue(mp3.length() > 400);
        try (FileInputStream in = new FileInputStream(mp3)) {
            assertEquals(0xFF, in.read());
        }
        // The spent point shows in the label and in MY_PREF/POINT; with none left the info view
        // appears and the button turns to the subscriptions icon.
        assertEquals("Download Point : 0", playing.pointView.getText().toString());
        assertEquals(View.VISIBLE, playing.infoView.getVisibility());
        assertEquals(R.drawable.ic_subscriptions_black_24dp, icon(playing.getButton));
        assertEquals(0, activity.getSharedPreferences("MY_PREF", 0).getInt("POINT", -1));

        // the ads SDK rewards the video that the button shows
        PlayingFragment.rewardedVideoAd.getRewardedVideoAdListener().onRewarded(new RewardItem() {
            public String getType() {
                return "points";
            }

            public int getAmount() {
                return 1;
            }
        });
        assertEquals("Download Point : 5", playing.pointView.getText().toString());
        assertEquals(R.drawable.ic_file_download_black_24dp, icon(playing.getButton));
        assertEquals(5, activity.getSharedPreferences("MY_PREF", 0).getInt("POINT", -1));
    }

    @Test
    public void aDownloadThatFailsSaysSoAndCostsNoPoint() {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask runnables are collected instead of executed, holding the download until the
        // test runs it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        MainActivity activity = host.main("admob");
        activity.savePoint(1);
        PlayingFragment playing = playing(activity);
        playing.getButton.performClick();
        assertTrue(Host.idleUntil(() -> !background.isEmpty(), 20));
        // the network goes away before the transfer
        host.server.stop();
        // Run after the server stopped, the held transfer fails; idling the main looper then
        // delivers its result, which must leave the point balance at 1.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Download Point : 1", playing.pointView.getText().toString());
        assertEquals(1, activity.getSharedPreferences("MY_PREF", 0).getInt("POINT", -1));
    }

    @Test
    public void otherNetworksDownloadFreelyAndLocalFilesAreNotFetched() {
        // Under "startapp" downloads are free: the label shows 5 although 1 was saved, and after
        // the download the button keeps its download icon.
        MainActivity activity = host.main("startapp");
        activity.savePoint(1);
        PlayingFragment playing = playing(activity);
        assertEquals("Download Point : 5", playing.pointView.getText().toString());
        playing.getButton.performClick();
        assertTrue(Host.idleUntil(() -> "Downloaded Successfully".equals(ShadowToast.getTextOfLatestToast()), 30));
        assertEquals(R.drawable.ic_file_download_black_24dp, icon(playing.getButton));

        File local = new File(Environment.getExternalStorageDirectory(), "Download/Rock Anthem.mp3");
        // Reopening the screen with the downloaded file's path as id and stream makes the download
        // button answer with a toast instead of fetching.
        activity.showNowPlaying(playing.requireView(), local.getPath(), "Rock Anthem", "3000", "3000", "0", "0", "Format : MP3", local.getPath());
        PlayingFragment again = (PlayingFragment) Host.shown(activity);
        again.getButton.performClick();
        assertEquals("this song already downloaded", ShadowToast.getTextOfLatestToast());
    }
}
