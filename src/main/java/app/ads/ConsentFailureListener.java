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
}
