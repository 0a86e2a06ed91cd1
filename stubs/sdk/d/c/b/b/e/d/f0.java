// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The client of a form's WebView: a finished page hands the form to its load listener, and the
// consent link records the decision and closes the form.
package d.c.b.b.e.d;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class f0 extends WebViewClient {
    private final s form;

    public f0(e0 webView, Object unused) {
        form = webView.form;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        w listener = form.i.get();
        if (listener != null) {
            listener.a(form);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith(d2.CONSENT_LINK)) {
            return false;
        }
        form.c.store.put(3);
        form.c.loader.b.set(null);
        if (form.f != null) {
            form.f.dismiss();
        }
        x lifecycle = form.k.getAndSet(null);
        if (lifecycle != null) {
            form.a.unregisterActivityLifecycleCallbacks(lifecycle);
        }
        d.c.b.d.a.a_2 dismissed = form.j.getAndSet(null);
        if (dismissed != null) {
            dismissed.a(null);
        }
        return true;
    }
}
