/*
 * Hosts the app's navigation, ads, menu actions and audio playback in one activity. onCreate
 * builds the bottom-bar and action-bar navigation, then sets up at most one ad network, chosen by
 * a saved preference name. Data for other destinations sits in public fields: showNowPlaying fills
 * the song fields and the search box fills searchQuery, each before navigating, so the destination
 * finds them set when it opens. One MediaPlayer is owned here: playSong replaces it and restarts
 * the same stream on completion, and stopPlayer, also run from onDestroy, releases it. Up
 * navigation either pops the back stack or relaunches the task at a parent destination.
 */
package com.peltatia.free.mp3downloader;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.navigation.NavController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.TaskStackBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peltatia.free.mp3downloader.utils.Config;
import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import app.ActionCallback;
import app.music.core.base.DisclaimerDialogListener;
import app.music.core.base.PrivacyDialogListener;
import app.ads.AdMobInterstitial;
import app.ads.AdapterStatusLogger;
import app.ads.BannerAdLoader;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements Config {

    /**
     * Built in onCreate from the five bottom-bar destinations, which count as top-level, so the
     * action bar shows no Up arrow on them; onSupportNavigateUp requires it to be non-null.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * The one player this activity owns, or null when none is loaded; playSong replaces it, and
     * stopPlayer releases it and sets it back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Receives the banner view in the admob and startapp branches of onCreate; in the fan branch
     * it is handed to BannerAdLoader instead.
     */
    public FrameLayout adsContainer;
    /**
     * These defaults are what the fields hold until showNowPlaying first sets them. Duration,
     * size and love count are kept as strings.
     */
    public String songId, songTitle = "Song Title", songDuration = "400000", songSize = "100", songLove = "0", songInfo = "Song Info", songImage, songAlbum, adsName, songStream, searchQuery;
    /**
     * Created in onCreate and read there once, to get the saved ad network name.
     */
    public SharedPrefsUtils prefsUtils;
    /**
     * Constructed with this activity when the activity object is created, before onCreate runs;
     * onBackPressed shows it on every Back press.
     */
    public StartAppAd interstitialAd = new StartAppAd(this);

    @Override
    public void onBackPressed() {
        interstitialAd.showAd(); // show the ad
        // The default handling runs right after the ad call, so Back still pops or finishes
        // whether or not an ad appears.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requesting to turn the title OFF
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Making it full Screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Both window calls above come before setContentView, as requestWindowFeature requires.
        // StartApp is initialised here with its splash screen disabled, ahead of the ad branch
        // chosen below.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();
        // Must precede the findViewById calls and findNavController below, which look up views in
        // this layout.
        setContentView(R.layout.activity_main);

        adsContainer = findViewById(R.id.ads_container);
        prefsUtils = new SharedPrefsUtils(this);
        // The default here is an empty string, which matches no case in the switch below, so when
        // nothing has been saved no ad SDK is set up and no banner is added.
        adsName = prefsUtils.readSharedPrefsString("ads-name", "");

        BottomNavigationView navView = findViewById(R.id.nav_view);

        // These five destinations are treated as top-level: on them the action bar shows no Up
        // arrow.
        AppBarConfiguration.Builder builder = new AppBarConfiguration.Builder(
                R.id.navigation_home, R.id.navigation_music, R.id.navigation_favorite, R.id.navigation_playing, R.id.navigation_search
        );
        appBarConfiguration = builder.build();

        // Finds the controller of the nav host fragment in the layout just set; it fails if
        // setContentView has not run.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // The action bar title and Up arrow then follow the current destination.
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);

        // Also keeps only a weak reference to the bottom bar, so it does not keep that view alive.
        NavigationUI.setupWithNavController(navView, navController);

        // Sets a process-wide, in-memory cookie store for java.net HTTP connections;
        // SplashActivity makes the same call, and each call replaces the store set before it,
        // dropping its cookies.
        CookieHandler.setDefault(new CookieManager());


        // One ad network is set up for each known name, and any other value sets up none.
        switch (adsName) {
            case "fan":
                // For fan, the MoPub SDK starts with the banner unit id, and BannerAdLoader,
                // holding this activity and the container, receives the SDK's initialization
                // callback.
                SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mopub_banner_id)).build();
                MoPub.initializeSdk(this, sdkConfiguration, new BannerAdLoader(this, adsContainer));
                break;

            case "admob":
                // The banner view lives on this AdMobInterstitial object, and AdapterStatusLogger,
                // built around the same object, is the listener for MobileAds initialization.
                AdMobInterstitial adMobInterstitial = new AdMobInterstitial();
                MobileAds.initialize(this, new AdapterStatusLogger(adMobInterstitial));
                adMobInterstitial.adView = new AdView(this);
                adMobInterstitial.adView.setAdUnitId(getString(R.string.admob_banner));
                // The view goes into the container first; its size and ad request follow.
                adsContainer.addView(adMobInterstitial.adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                // Adaptive banner width in dp from the current display
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = new DisplayMetrics();
                display.getMetrics(outMetrics);
                // Width in dp is pixels over density: a 1080-pixel display at density 3.0 gives
                // 360 dp, and the int cast drops any fraction, so 1080 at 2.625 gives 411.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (outMetrics.widthPixels / outMetrics.density));
                // The size is set before loadAd, as an AdView must have its size before it loads.
                adMobInterstitial.adView.setAdSize(adSize);
                adMobInterstitial.adView.loadAd(adRequest);
                break;

            case "startapp":
                // StartApp is initialised a second time, now with the id from resources and its
                // third argument true, which turns return ads on.
                StartAppSDK.init(this, getString(R.string.startapp_id), true);
                new StartAppAd(this);
                // A StartApp Banner view goes into the same container the other branches use.
                adsContainer.addView(new Banner(this));
                break;

        }
    }


    /**
     * Copies the song values into the public fields, then navigates, so the playing destination
     * finds them already set; nothing is checked, and a null argument is stored as null. The view
     * only serves to find its NavController, so it must sit inside the nav host's view tree, or
     * findNavController throws.
     */
    public void showNowPlaying(View view, String id, String title, String duration, String size, String love, String image, String info, String stream) {
        songId = id;
        songTitle = title;
        songDuration = duration;
        songSize = size;
        songLove = love;
        songImage = image;
        songInfo = info;
        songStream = stream;

        NavController navController = Navigation.findNavController(view);
        // Navigates with no argument bundle and no NavOptions; the song data travels in the
        // fields, not in arguments.
        navController.navigate(R.id.navigation_playing, null, null);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);


        // Assumes the inflated menu holds action_searchBtn with a SearchView as its action view;
        // otherwise this lookup or cast fails.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_searchBtn).getActionView();
        // A submitted query is searched; both handlers return false, so SearchView keeps its
        // default handling of the query too.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Stored before navigating, so the search destination can read the query from this
                // field; each submit navigates again.
                searchQuery = query;
                Navigation.findNavController(MainActivity.this, R.id.nav_host_fragment).navigate(R.id.navigation_search);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Typing alone changes nothing; only a submitted query is acted on.
                return false;
            }
        });
        // Returning true lets the menu be shown.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player this activity owns goes with it.
        stopPlayer();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. An empty results array, which Android delivers when the
        // request is cancelled, counts as denied, as does any other result for the first
        // permission.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Press Button Download Again", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Allow Permission For Download", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Up navigation. When one destination is on the back stack, this walks up the parent graphs
     * and restarts the task at the first usable parent. Otherwise it pops the back stack. If
     * neither navigates, the result comes from super.onSupportNavigateUp().
     */
    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        // Throws NullPointerException if onCreate has not yet built the configuration.
        Objects.requireNonNull(appBarConfiguration);
        boolean navigatedUp;
        // Graph entries are filtered out, so only real destinations are counted: a stack of root
        // graph plus home counts 1 and takes this branch, while root, home and music count 2 and
        // fall to the plain pop below.
        if (navController.getBackStack().stream().filter(entry -> !(entry.getDestination() instanceof NavGraph)).count() == 1) {
            // Only the start of the task is on the back stack: relaunch the parent destination as a new task
            NavDestination currentDestination = navController.getCurrentDestination();
            int destinationId = currentDestination.getId();
            NavGraph parent = currentDestination.getParent();
            // Each pass moves one level up. A parent whose start destination is the id just left is
            // skipped. Reaching a null parent returns false, leaving the result to the super call.
            while (true) {
                if (parent == null) {
                    navigatedUp = false;
                    break;
                }
                // Example: with home as the start of graph G, and G as the start of the root
                // graph, home's parent G is skipped, then the root is skipped since its start is
                // G, and its null parent ends the loop with false.
                if (parent.getStartDestination() != destinationId) {
                    // Collected here and attached to the launch intent as the deep-link extras.
                    Bundle extras = new Bundle();
                    // Only an intent that carries data is forwarded, stored under the deep-link
                    // intent key.
                    if (getIntent() != null && getIntent().getData() != null) {
                        extras.putParcelable("android-support-nav:controller:deepLinkIntent", getIntent());
                        // The graph's own matching is not public: a matching deep link carries the
                        // query arguments of the data.
                        Uri data = getIntent().getData();
                        if (navController.getGraph().hasDeepLink(data)) {
                            // A link ending in ?a=1&b=2 puts a="1" and b="2" into the extras; a
                            // name given twice keeps its first value, which is what
                            // getQueryParameter returns.
                            for (String name : data.getQueryParameterNames()) extras.putString(name, data.getQueryParameter(name));
                        }
                    }
                    Context context = this;
                    Intent launchIntent;
                    if (context instanceof Activity) {
                        // As context is this activity, the launch intent targets this activity's
                        // own class.
                        launchIntent = new Intent(context, context.getClass());
                    } else {
                        launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                        if (launchIntent == null) {
                            launchIntent = new Intent();
                        }
                    }
                    // NEW_TASK with CLEAR_TASK makes the relaunched stack replace the current task
                    // instead of sitting on top of it.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    NavGraph graph = navController.getGraph();
                    if (graph == null) {
                        throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    }
                    int parentId = parent.getId();
                    // Breadth-first search of the graph for the parent destination
                    ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                    candidates.add(graph);
                    NavDestination target = null;
                    // Ends as soon as the target is found or the queue runs out; only graphs are
                    // expanded, so a leaf that does not match just ends its branch.
                    while (!candidates.isEmpty() && target == null) {
                        NavDestination node = candidates.poll();
                        if (node.getId() == parentId) {
                            target = node;
                            continue;
                        }
                        if (node instanceof NavGraph) {
                            Iterator<NavDestination> children = ((NavGraph) node).iterator();
                            while (children.hasNext()) {
                                candidates.add(children.next());
                            }
                        }
                    }
                    if (target == null) {
                        // The message names the id by its resource name when one resolves, and by
                        // its number otherwise.
                        String displayName = String.valueOf(parentId);
                        try {
                            displayName = context.getResources().getResourceName(parentId);
                        } catch (android.content.res.Resources.NotFoundException ignored) {
                        }
                        throw new IllegalArgumentException("Navigation destination " + displayName
                                + " cannot be found in the navigation graph " + graph);
                    }
                    // The ids from the root graph down to the target, leaving out each start destination.
                    ArrayDeque<Integer> deepLinkIds = new ArrayDeque<>();
                    for (NavDestination node = target; node != null; node = node.getParent()) {
                        // If target P sits in root graph R whose start is some other destination,
                        // P is added, then R goes in front, giving [R, P]; were P the start of R,
                        // only [R] would remain.
                        if (node.getParent() == null || node.getParent().getStartDestination() != node.getId()) deepLinkIds.addFirst(node.getId());
                    }
                    // The ids go in as an int array, root first, under the deep-link ids key.
                    launchIntent.putExtra("android-support-nav:controller:deepLinkIds", deepLinkIds.stream().mapToInt(Integer::intValue).toArray());
                    launchIntent.putExtra("android-support-nav:controller:deepLinkExtras", extras);
                    if (launchIntent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                        throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                    }
                    TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
                    // Adds the launch intent together with the parent activities declared for it
                    // in the manifest, then the loop gives every intent in that stack the launch
                    // intent under the deep-link intent key.
                    taskStackBuilder.addNextIntentWithParentStack(new Intent(launchIntent));
                    for (int index = 0; index < taskStackBuilder.getIntentCount(); index++) {
                        taskStackBuilder.editIntentAt(index).putExtra("android-support-nav:controller:deepLinkIntent", launchIntent);
                    }
                    // The whole stack starts at once, and finishing this activity leaves the new
                    // task alone; navigatedUp true then skips the super call.
                    taskStackBuilder.startActivities();
                    Activity activity = this;
                    if (activity != null) {
                        activity.finish();
                    }
                    navigatedUp = true;
                    break;
                }
                destinationId = parent.getId();
                parent = parent.getParent();
            }
        } else {
            // With any other count, Up is a plain pop, which gives false when nothing could be
            // popped.
            navigatedUp = navController.popBackStack();
        }
        // The super call only runs when neither path navigated.
        return navigatedUp || super.onSupportNavigateUp();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every branch, handled or not, ends in the super call, so its return value is what the
        // framework gets.
        if (item.getItemId() == R.id.shared) {
            shareApp();
        } else if (item.getItemId() == R.id.rated) {
            rateApp();
        } else if (item.getItemId() == R.id.privacy) {
            AlertDialog.Builder privacyPolicy = new AlertDialog.Builder(this);
            privacyPolicy.setTitle("Privacy Policy");

            // Html.fromHtml ignores tags it does not know, so the numbering inside them shows as
            // plain text.
            Spanned spanned = Html.fromHtml("<html><MainActivity>1.</MainActivity> Our policy is not to collect or store any personal information" +
                    " about the users of our Android Applications.<br/><br/><MainActivity>2.</MainActivity> Our Applications do not collect and send any " +
                    "personal information to us.<br/><br/><MainActivity>3.</MainActivity> Our <u>free to use</u> Applications may display <u>admob, by Google</u> banner advertising. " +
                    "Our applications link to the admob advertising service, using their application interface. The collection and use of personal data by the admob service is covered by " +
                    "the <u>admob, by Google</u> privacy policy.  Please see their privacy policy (http://www.admob.com/home/privacy). Our Applications link with the admob service making " +
                    "use of TRG7690 minimal interface that permits the display of banner advertising. Our Applications do not provide any of your personal information to the admob service " +
                    "(MainAdapter.MainConnect. we do not tell admob anything about you, to enable them to target advertising based on your profile). Our applications include access permissions " +
                    "(MainAdapter.MainConnect. internet access) in order to display the admob advertising.<br/><br/><MainActivity>4.</MainActivity> We have access to limited and" +
                    " anonymous statistical information about the use of our Applications from Google Play and admob by Google.<br/><br/><MainActivity>5.</MainActivity> We may store " +
                    "and use for business purposes any information that is received by email, etc. We will manage this information in accordance with the ID Data Protection Act and ID law.</html>");
            privacyPolicy.setMessage(spanned);
            // PrivacyDialogListener, given this activity, handles the Ok button.
            privacyPolicy.setNeutralButton("Ok", new PrivacyDialogListener(this));
            privacyPolicy.create().show();
        } else if (item.getItemId() == R.id.disclaimer) {

            AlertDialog.Builder disclaimers = new AlertDialog.Builder(this);
            disclaimers.setTitle("Disclaimer");

            Spanned spanned = Html.fromHtml("<html>This is an unofficial apps free for Download.<br/><br/>This apps and its content are not officially endorsed or produced by, " +
                    "nor associated with or affiliated with the music artist(s)or any associated entities of the artist(s), such as management or record label.<br/><br/>All trademarks " +
                    "and copyrights are property of their respective owners. This application has ads that comply with Google Play Policy and Please support the artists and their companies.</html>");
            disclaimers.setMessage(spanned);
            // DisclaimerDialogListener, given this activity, handles this dialog's Ok button.
            disclaimers.setNeutralButton("Ok", new DisclaimerDialogListener(this));
            disclaimers.create().show();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A playing player is stopped, released and dropped before recursing, so the recursion runs at
     * most once: on re-entry mediaPlayer is null.
     */
    public void playSong(String url, ActionCallback callback) {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playSong(url, callback);
        } else {
            // A paused, still-preparing or finished player is released before it is replaced.
            stopPlayer();
            // When playSong runs on the main thread, prepared and completion events come through
            // that thread's looper after this call returns, so the listeners set below are in
            // place in time.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            try {

                mediaPlayer.setDataSource(url);
                // prepareAsync returns at once; playback starts from the prepared listener.
                mediaPlayer.prepareAsync();

            } catch (IOException ex) {
                // If setDataSource fails the error is only logged: prepareAsync is skipped, no
                // prepared event follows, and the callback is not run.
                ex.printStackTrace();
            }


            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // The callback runs only after start, so it marks the moment playback begins.
                    mediaPlayer.start();
                    if (callback != null) {
                        callback.onAction();
                    }
                }

            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Loops the song: completion re-enters playSong with the same url and
                    // callback; the finished player is no longer playing, so stopPlayer releases
                    // it and a new one prepares, and the callback fires again on each round.
                    playSong(url, callback);
                }
            });


        }

    }

    /**
     * A playing player is stopped first; a paused or still-preparing one is released as it is.
     */
    public void stopPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // These null checks let stopPlayer run when nothing is loaded, as playSong and onDestroy
        // may call it at any time.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Asks before opening the store page: Rate opens it through a market URI built from this
     * package name, and Later only closes the dialog, as its handler does nothing.
     */
    public void rateApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate This App!");
        builder.setMessage("If you enjoy playing this app, would you mind taking a moment to rate it? It won't take more than a minute. Thanks for your support!");
        builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String packageName = getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    public void shareApp() {
        // The shared text is the store listing address with this app's package name as its id.
        String shareUrl = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareUrl);
        sendIntent.setType("text/plain");
        // createChooser shows the app picker on every share, even when the user has set a default
        // app for this kind of text.
        startActivity(Intent.createChooser(sendIntent, "Share This App"));
    }

    /**
     * Stores the value under POINT in the private MY_PREF file; apply updates the in-memory copy
     * at once and writes to disk in the background, without reporting failure.
     */
    public void savePoint(int point) {
        SharedPreferences myPref = getSharedPreferences("MY_PREF", MODE_PRIVATE);
        SharedPreferences.Editor edit = myPref.edit();
        edit.putInt("POINT", point);
        edit.apply();
    }

}
