package app.ads;

import android.app.Activity;

import app.ActionCallback;

/**
 * On a successful consent information update, asks for consent with the same activity and
 * callback.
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

    @Override
    public void a() {
        consentManager.requestConsent(activity, callback);
    }

}
