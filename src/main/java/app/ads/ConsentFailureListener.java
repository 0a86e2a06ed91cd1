package app.ads;

import app.ActionCallback;

public class ConsentFailureListener implements d.c.b.d.b_2.a {

    public final ActionCallback callback;

    /**
     * Only the callback is kept. The consent manager argument is dropped.
     */
    public ConsentFailureListener(ConsentManager consentManager, ActionCallback callback) {
        this.callback = callback;
    }

    /**
     * A failed update skips the consent form, so the caller continues.
     */
    @Override
    public void a(d.c.b.d.d_2 formError) {
        callback.onAction();
    }
}
