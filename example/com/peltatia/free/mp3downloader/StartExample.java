package com.peltatia.free.mp3downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import com.peltatia.free.mp3downloader.model.Genres;
import com.peltatia.free.mp3downloader.ui.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.StandInServer;

/**
 * The start (README): Robolectric plays the host. It starts the stand-in server on the port of the
 * app's json_url, tells the media engine what a track is, grants the storage permission as a user
 * would, launches SplashActivity, runs the main looper until it opens MainActivity, and prints
 * what Home lists.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // The port comes from json_url, so the app's configuration request reaches this server
        // unchanged.
        StandInServer server = StandInServer.start(Uri.parse(app.getString(R.string.json_url)).getPort());
        // Every data source reports a 30000 ms track that is ready without delay, so any stream
        // can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The system's permission dialog opens; the user allows.
            shadowOf(splash).getNextStartedActivity();
            String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Granted before the result arrives, so a permission check inside the splash already
            // sees it allowed.
            shadowOf(app).grantPermissions(storage);
            splash.onRequestPermissionsResult(1, storage, new int[]{PackageManager.PERMISSION_GRANTED});

            Intent next = null;
            // At most 300 rounds of 50 ms, about 15 s; if nothing starts by then, next stays null
            // and the print below throws NullPointerException.
            for (int i = 0; i < 300 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                next = shadowOf(splash).getNextStartedActivity();
            }
            System.out.println("SplashActivity opened " + next.getComponent().getShortClassName());
            // Built with the splash's own intent, as the system would start it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The nav host's primary navigation fragment is the destination on screen, Home at
            // launch.
            HomeFragment home = (HomeFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
            System.out.println("Home lists:");
            for (Genres genre : home.genres) {
                System.out.println("  " + genre.getTitle());
            }
        } finally {
            server.stop();
        }
    }
}
