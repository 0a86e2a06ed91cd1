package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltatia.free.mp3downloader.ui.FavoriteFragment;
import com.peltatia.free.mp3downloader.ui.HomeFragment;
import com.peltatia.free.mp3downloader.ui.MusicFragment;
import com.peltatia.free.mp3downloader.ui.PlayingFragment;
import com.peltatia.free.mp3downloader.ui.SearchFragment;
import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static Fragment shown(MainActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void bottomNavigationOpensEachDestination() {
        new SharedPrefsUtils(RuntimeEnvironment.getApplication()).writeSharedPrefs("ads-name", "startapp");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomeFragment.class, shown(activity).getClass());
        BottomNavigationView navView = activity.findViewById(R.id.nav_view);
        int[] tabs = {R.id.navigation_search, R.id.navigation_playing, R.id.navigation_music, R.id.navigation_favorite, R.id.navigation_home};
        Class<?>[] fragments = {SearchFragment.class, PlayingFragment.class, MusicFragment.class, FavoriteFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            navView.setSelectedItemId(tabs[i]);
            assertEquals(fragments[i], shown(activity).getClass());
        }
    }
}
