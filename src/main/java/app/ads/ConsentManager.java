/*
 * Starts the consent flow on the main thread: it builds a consent form from the library's stored
 * form content and loads that HTML into a transparent, JavaScript-enabled WebView. It registers a
 * ConsentFormListener for a loaded form and an inline listener for load errors.
 * ConsentFormListener and ConsentRetryListener call requestConsent again with the same activity
 * and callback to restart the flow.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import d.c.b.b.e.d.a1;
import d.c.b.b.e.d.b0;
import d.c.b.b.e.d.c1;
import d.c.b.b.e.d.e0;
import d.c.b.b.e.d.f0;
import d.c.b.b.e.d.s;
import d.c.b.b.e.d.v;
import d.c.b.b.e.d.w;
import d.c.b.b.e.d.x1;
import d.c.b.b.e.d.y;

import app.ActionCallback;

import java.util.Objects;

public class ConsentManager {
    /**
     * ConsentFormListener reads the stored consent status through this field.
     */
    public d.c.b.d.b_2 consentInfo ;

    /**
     * Main method to ask user for consent.
     */
    public void requestConsent (final Activity activity, final ActionCallback callback) {

        final ConsentFormListener formListener = new ConsentFormListener (this, activity, callback);

        // A load error skips the form entirely and lets the caller continue.
        d.c.b.d.e_2 loadErrorListener = new d.c.b.d.e_2(){
            @Override
            public void b(d.c.b.d.d_2 error){
                // Consent form failed to load.
                if (callback != null) {
                   callback.onAction();
                 }
            }
        };

        y formLoader = a1.a(activity).c();
        Objects.requireNonNull(formLoader);
        // Reads the library's main-thread handler.
        Handler mainHandler = c1.a;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
        b0 formContent = formLoader.b.get();
        // With no stored form content the error path runs at once and nothing is loaded into a
        // WebView.
        if (formContent == null) {
            loadErrorListener.b(new x1(3, "No available form can be built.").a());
        } else {
            s consentForm = formLoader.a.i().a(formContent).i().c.i();
            e0 webView = consentForm.e.i();
            consentForm.g = webView;
            webView.setBackgroundColor(0);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new f0(webView, null));
            consentForm.i.set(new w(formListener, loadErrorListener, null));
            WebView formWebView = consentForm.g;
            b0 content = consentForm.d;
            formWebView.loadDataWithBaseURL(content.a, content.b, "text/html", "UTF-8", null);
            // A task built from the form is posted to the main-thread handler to run after 10000
            // ms, that is 10 seconds.
            c1.a.postDelayed(new v(consentForm), 10000L);
        }
    }


}
