// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The WebView of a consent form.
package d.c.b.b.e.d;

import android.content.Context;
import android.webkit.WebView;

public class e0 extends WebView {
    final s form;

    e0(Context context, s form) {
        super(context);
        this.form = form;
    }
}
