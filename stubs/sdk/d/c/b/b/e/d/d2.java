// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The consent information update. With no server, a user with no decision must consent and gets
// the form content; a user who decided gets none. The success listener is told on the main thread.
package d.c.b.b.e.d;

import android.app.Activity;

public class d2 implements Runnable {
    static final String BASE_URL = "https://consent.invalid/";
    static final String CONSENT_LINK = "consent://agree";
    static final String PAGE = "<html><body><p>This app shows ads. May its partners use your data to"
            + " personalise them?</p><a href=\"" + CONSENT_LINK + "\">Consent</a></body></html>";
    private final a2 client;
    private final d.c.b.d.b_2.b_3 success;

    /**
     * The failure listener is never called here.
     */
    public d2(a2 client, Activity activity, d.c.b.d.c_2 parameters, d.c.b.d.b_2.b_3 success, d.c.b.d.b_2.a failure) {
        this.client = client;
        this.success = success;
    }

    @Override
    public void run() {
        // No server request here. Only the stored status decides.
        int status = client.store.a.getInt("consent_status", 0);
        if (status == 0) {
            status = 2;
            client.store.put(status);
        }
        client.loader.b.set(status == 2 ? new b0(BASE_URL, PAGE) : null);
        c1.a.post(success::a);
    }
}
