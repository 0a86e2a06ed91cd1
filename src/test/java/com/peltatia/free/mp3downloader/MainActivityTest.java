/*
 * Checks MainActivity's shell under Robolectric: the bottom navigation's destinations, the banner
 * view each stored ad network puts into ads_container and the room it leaves, the up button from
 * Playing and from Home, and the options menu's share, rate, policy, disclaimer and search items.
 * Each test gets its activity from Host.main, so the configuration counts as already saved.
 */
package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mopub.mobileads.MoPubView;
import com.peltatia.free.mp3downloader.ui.FavoriteFragment;
import com.peltatia.free.mp3downloader.ui.HomeFragment;
import com.peltatia.free.mp3downloader.ui.MusicFragment;
import com.peltatia.free.mp3downloader.ui.PlayingFragment;
import com.peltatia.free.mp3downloader.ui.SearchFragment;
import com.startapp.sdk.ads.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final Host host = new Host();

    @Test
    public void bottomNavigationOpensEachDestination() {
        MainActivity activity = host.main("startapp");
        assertEquals(HomeFragment.class, Host.shown(activity).getClass());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        // The tabs are visited in an order that ends back on Home, each checked by the class of
        // the fragment shown.
        int[] tabs = {R.id.navigation_search, R.id.navigation_playing, R.id.navigation_music, R.id.navigation_favorite, R.id.navigation_home};
        Class<?>[] fragments = {SearchFragment.class, PlayingFragment.class, MusicFragment.class, FavoriteFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navView.setSelectedItemId(tabs[i]);
            assertEquals(fragments[i], Host.shown(activity).getClass());
        }
    }

    @Test
    public void theStoredNetworkFillsTheBannerContainer() {
        String[] networks = {"startapp", "admob", "fan", "none"};
        // Expected banner class per network, by index; none must leave the container empty, hence
        // null.
        Class<?>[] banners = {Banner.class, AdView.class, MoPubView.class, null};
        for (int i = 0; i < networks.length; i++) {
            MainActivity activity = host.main(networks[i]);
            FrameLayout container = activity.findViewById(R.id.ads_container);
            // Host.idleUntil idles and tests once before checking the time, so 0 seconds still
            // gives one pass; only the fan banner, a MoPubView, gets up to 10 seconds.
            Host.idleUntil(() -> container.getChildCount() > 0, banners[i] == MoPubView.class ? 10 : 0);
            // The first child's class, or null for an empty container, is compared with the
            // network name as message.
            assertEquals(networks[i], banners[i], container.getChildCount() == 0 ? null : container.getChildAt(0).getClass());
            // the banner leaves the screen's content its room
            View decor = activity.getWindow().getDecorView();
            // The decor is laid out on a 1080 by 1920 screen so that nav_host_fragment gets a real
            // height, which must stay above zero with the banner shown.
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            assertTrue(networks[i], activity.findViewById(R.id.nav_host_fragment).getHeight() > 0);
        }
    }

    @Test
    public void upFromPlayingReturnsHomeAndFromHomeDoesNothing() {
        MainActivity activity = host.main("startapp");
        View home = Host.shown(activity).requireView();
        // Opens Playing as a track tap would, passing every field as text from Home's view.
        activity.showNowPlaying(home, "101", "Rock Anthem", "30000", "5000000", "1500", "", "Format : MP3", "http://127.0.0.1/tracks/101/stream");
        assertEquals(PlayingFragment.class, Host.shown(activity).getClass());
        assertTrue(activity.onSupportNavigateUp());
        assertEquals(HomeFragment.class, Host.shown(activity).getClass());
        // On Home, up reports false and neither starts an activity nor finishes the screen.
        assertFalse(activity.onSupportNavigateUp());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void optionsMenuSharesRatesShowsPoliciesAndSearches() {
        MainActivity activity = host.main("startapp");
        // onCreateOptionsMenu inflates the items into a MenuBuilder so they can be selected
        // directly.
        Menu menu = new MenuBuilder(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));

        activity.onOptionsItemSelected(menu.findItem(R.id.shared));
        // Share starts a chooser whose wrapped intent carries the app's store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.peltatia.free.mp3downloader", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(menu.findItem(R.id.rated));
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Rate This App!", title(rate));
        // The rate dialog's positive button starts a view of the market address; Host.nextStarted
        // waits up to 2 seconds for it.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("market://details?id=com.peltatia.free.mp3downloader", Host.nextStarted(activity, 2).getDataString());

        int[] items = {R.id.privacy, R.id.disclaimer};
        String[] titles = {"Privacy Policy", "Disclaimer"};
        for (int i = 0; i < items.length; i++) {
            activity.onOptionsItemSelected(menu.findItem(items[i]));
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(titles[i], title(dialog));
            // Both dialogs close through their neutral button; the looper is idled until the
            // dismissal takes effect.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            Host.idleUntil(() -> !dialog.isShowing(), 2);
            assertFalse(dialog.isShowing());
        }

        SearchView searchBox = (SearchView) menu.findItem(R.id.action_searchBtn).getActionView();
        // Submitting jazz from the action view stores it as the query and shows Search, whose
        // first row is Night Jazz.
        searchBox.setQuery("jazz", true);
        SearchFragment search = (SearchFragment) Host.shown(activity);
        assertEquals("jazz", activity.searchQuery);
        assertTrue(Host.idleUntil(() -> !search.results.isEmpty(), 20));
        RecyclerView rows = Host.list(search, R.id.recyclerView);
        assertEquals("Night Jazz", Host.text(rows.getChildAt(0), R.id.tx_title));
    }

    private static String title(AlertDialog dialog) {
        // Reads the title from appcompat's alertTitle view.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
