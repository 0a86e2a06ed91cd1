package app.ads;

import android.app.Activity;

import app.ActionCallback;

/**
 * Only holds the manager, activity and callback. It overrides no methods itself.
 */
public class ConsentUpdateListener implements d.c.b.d.b_2.b_3 {
    public final ConsentManager consentManager;

    public final Activity activity;

    public final ActionCallback callback;

    public ConsentUpdateListener(ConsentManager consentManager, Activity activity, ActionCallback callback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

}
