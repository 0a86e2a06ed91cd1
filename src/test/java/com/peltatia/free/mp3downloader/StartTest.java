/*
 * Runs SplashActivity under Robolectric against the Host rule's config server and checks where
 * each start leads: to MainActivity, to a store intent, or nowhere with a toast. The "admob" tests
 * go through the consent SDK classes. The FormWebView shadow records the WebView a consent form
 * loads into and, only when pagesLoad is set, completes that page's load. Both fields are static
 * and outlive a test, so splashWhileTheFormLoads resets them before starting.
 */
package com.peltatia.free.mp3downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.peltatia.free.mp3downloader.utils.SharedPrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.FormWebView.class)
public class StartTest {
    @Rule
    public final Host host = new Host();

    /** The WebView engine's part: pages load when pagesLoad is set; remembers the consent form. */
    @Implements(WebView.class)
    public static class FormWebView extends ShadowWebView {
        /**
         * When false, a consent page stays loading until a test calls onPageFinished itself.
         */
        static boolean pagesLoad;
        /**
         * The WebView the latest consent form loaded into, read to reach its dialog, page and
         * client.
         */
        static WebView last;
        @RealObject
        WebView self;

        @Override
        @Implementation
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // Only WebViews whose client is f0 are recorded;
            // performSuccessfulPageLoadClientCallbacks reaches f0.onPageFinished, which hands the
            // form to its load listener.
            if (getWebViewClient() instanceof d.c.b.b.e.d.f0) {
                last = self;
                if (pagesLoad) {
                    performSuccessfulPageLoadClientCallbacks();
                }
            }
            // The shadow's own handling still runs, so getLastLoadDataWithBaseURL later returns
            // the page.
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    @Test
    public void grantedStartSavesTheConfigAndOpensMain() {
        // With true the start proceeds; with false it stops at a toast, as
        // refusedOrExplainedPermissionFetchesNothing shows.
        SplashActivity splash = host.splash(true);
        assertEquals("Music 5.0", ((TextView) splash.findViewById(R.id.version_code)).getText().toString());
        // Waits, bounded by 20, for the splash to start another activity.
        Intent next = Host.nextStarted(splash, 20);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A granted start copies the served config into shared preferences under these keys.
        SharedPrefsUtils prefs = new SharedPrefsUtils(host.app);
        assertEquals("startapp", prefs.readSharedPrefsString("ads-name", ""));
        assertEquals("stand-in-client-id", prefs.readSharedPrefsString("soundcloud", ""));
        assertEquals("424242", prefs.readSharedPrefsString("user_id", ""));
        assertEquals("1600000000", prefs.readSharedPrefsString("app_version", ""));
    }

    @Test
    public void fanStartOpensMainAfterItsInterstitial() throws Exception {
        host.server.config.put("ads-name", "fan");
        SplashActivity splash = host.splash(true);
        assertEquals(MainActivity.class.getName(), Host.nextStarted(splash, 20).getComponent().getClassName());
    }

    @Test
    public void anotherPackageAsksForTheNewVersionAndLoadsNoAd() throws Exception {
        // A redirect-package in the config makes the splash offer the named package instead of
        // continuing.
        host.server.config.put("redirect-package", "com.example.newer");
        SplashActivity splash = host.splash(true);
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download New Version", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button sends a market: VIEW intent for the package; nothing starts after
        // it, so MainActivity never opens.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent store = Host.nextStarted(splash, 2);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.newer", store.getDataString());
        assertNull(Host.nextStarted(splash, 2));
    }

    @Test
    public void startWithoutNetworkOnlyAsksForIt() {
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the splash toasts and starts nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = host.splash(true);
        assertEquals("Please Connect Internet", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(splash, 2));
    }

    @Test
    public void refusedOrExplainedPermissionFetchesNothing() {
        SplashActivity denied = host.splash(false);
        assertEquals("Allow Permission For Download", ShadowToast.getTextOfLatestToast());
        assertNull(Host.nextStarted(denied, 2));

        // When a rationale should be shown, the splash toasts the explanation and requests
        // nothing; a fresh activity is built since the Host one already ran.
        shadowOf(host.app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        SplashActivity explained = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        assertNull("no permission request", shadowOf(explained).getNextStartedActivity());
    }

    @Test
    public void unreachableConfigAsksForASecureConnection() {
        // With the server stopped the config fetch fails, reported by a toast.
        host.server.stop();
        SplashActivity splash = host.splash(true);
        assertTrue(Host.idleUntil(() -> "Please Use Internet Secure Connection".equals(ShadowToast.getTextOfLatestToast()), 20));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void admobStartShowsTheLoadedConsentFormAndConsentOpensMain() throws Exception {
        host.server.config.put("ads-name", "admob");
        FormWebView.pagesLoad = true;
        SplashActivity splash = host.splash(true);
        assertTrue(Host.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        // The form's WebView sits in the shown dialog's window, so that dialog is the consent
        // form.
        assertSame(shown.getWindow().getDecorView(), FormWebView.last.getRootView());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // the user taps the consent link of the page
        ShadowWebView page = Shadow.extract(FormWebView.last);
        // The link is taken from the loaded HTML itself.
        Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(page.getLastLoadDataWithBaseURL().data);
        assertTrue(link.find());
        // The client consumes the consent link: it stores status 3, dismisses the dialog and calls
        // the dismissed listener, after which main opens.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(FormWebView.last, link.group(1)));
        assertFalse(shown.isShowing());
        Intent next = Host.nextStarted(splash, 10);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // having consented, the next start shows no form
        FormWebView.last = null;
        SplashActivity again = host.splash(true);
        assertNotNull(Host.nextStarted(again, 20));
        // Status 3 from the first consent makes the update hand out no form content, so no page
        // loads.
        assertNull(FormWebView.last);
    }

    @Test
    public void consentFormThatNeverLoadsGivesWayAfterTenSeconds() throws Exception {
        SplashActivity splash = splashWhileTheFormLoads();
        // At nine seconds of main-looper time the form has neither loaded nor timed out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One more second fires the form's load timeout; the error is reported, the form never
        // shown, and main opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull("never shown", ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFormThatLoadsOnceConsentIsNoLongerRequiredIsNotShownAndMainOpens() throws Exception {
        SplashActivity splash = splashWhileTheFormLoads();
        // consent is given elsewhere while the page loads
        host.app.getSharedPreferences("consent_sdk", Context.MODE_PRIVATE).edit().putInt("consent_status", 3).commit();
        ShadowWebView page = Shadow.extract(FormWebView.last);
        // Finishing the page by hand delivers the loaded form, which must not be shown now that
        // consent is no longer required.
        page.getWebViewClient().onPageFinished(FormWebView.last, page.getLastLoadDataWithBaseURL().baseUrl);
        assertEquals(MainActivity.class.getName(), Host.nextStarted(splash, 2).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Starts the admob flow and waits until its consent form page is loading, which it never finishes by itself. */
    private SplashActivity splashWhileTheFormLoads() throws Exception {
        host.server.config.put("ads-name", "admob");
        // Keeping the page loading and clearing last makes the wait below see this start's
        // WebView, not one left by an earlier test.
        FormWebView.pagesLoad = false;
        FormWebView.last = null;
        SplashActivity splash = host.splash(true);
        assertTrue(Host.idleUntil(() -> FormWebView.last != null, 20));
        return splash;
    }
}
