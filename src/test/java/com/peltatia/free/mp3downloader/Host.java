package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltatia.free.mp3downloader.ui.PlayingFragment;
import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * The host's part in the tests: the stand-in server on the port of the app's settings, the media
 * engine's media info, the main looper, and starting activities that the app asks for.
 */
public class Host extends ExternalResource {
    public StandInServer server;
    public Application app;

    @Override
    protected void before() {
        app = RuntimeEnvironment.getApplication();
        // The port comes from json_url, so the app's requests reach this server.
        server = StandInServer.start(Uri.parse(app.getString(R.string.json_url)).getPort());
        // Every data source reports a 30000 ms track that is ready without delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
        // a new process: no playback yet
        PlayingFragment.isPlaying = false;
    }

    @Override
    protected void after() {
        // Clearing the default zone keeps a zone set by one test from reaching the next.
        server.stop();
        TimeZone.setDefault(null);
    }

    /** Runs the main looper until the condition holds, for at most the given seconds. */
    public static boolean idleUntil(BooleanSupplier condition, int seconds) {
        // seconds * 1000L is computed in long, so large waits do not overflow int.
        long end = System.currentTimeMillis() + seconds * 1000L;
        // A do-while loop checks the condition at least once, even for 0 seconds.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                // The short sleep gives background threads, such as network requests, time to post
                // their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; later sleeps then throw at once, and the loop still
                // ends at the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Launches SplashActivity, and answers its storage request as a user would. */
    public SplashActivity splash(boolean allow) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (allow) {
            // Granted before the result, so a permission check inside the splash gives the same
            // answer.
            shadowOf(app).grantPermissions(storage);
        }
        // Takes the permission request off the started list, so the next started activity is the
        // one the splash opens.
        shadowOf(splash).getNextStartedActivity();
        splash.onRequestPermissionsResult(1, storage, new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        return splash;
    }

    /** The next activity that the given one starts, waiting for it on the main looper. */
    public static Intent nextStarted(android.app.Activity activity, int seconds) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda hand out its result, since a lambda cannot assign
        // a local; the result is null if nothing starts in time.
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, seconds);
        return next[0];
    }

    /** MainActivity as the splash leaves it: the config saved, the stored network's ads. */
    public MainActivity main(String adsName) {
        SharedPrefsUtils prefs = new SharedPrefsUtils(app);
        // Written before the activity is built, so its setup already sees them; the banner follows
        // adsName.
        prefs.writeSharedPrefs("ads-name", adsName);
        prefs.writeSharedPrefs("soundcloud", "stand-in-client-id");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the work posted during setup run, so the first destination is on screen.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    public static Fragment shown(MainActivity activity) {
        // Idling first completes pending fragment transactions before the current destination is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The rows that a list shows, laid out as on a screen. */
    public static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.requireView().findViewById(id);
        assertNotNull(list);
        // Measured and laid out at 1080 × 5000 px so the rows exist as children; only as many rows
        // as fit that height are made.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    public static String text(View row, int id) {
        // Throws if the row has no view with that id, or if that view is not a TextView.
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
