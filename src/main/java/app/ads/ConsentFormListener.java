/*
 * Receives the loaded consent form from the flow that ConsentManager.requestConsent starts, and
 * decides whether to display it. The stored consent status, read through the manager's consentInfo
 * field, selects between showing the form and running the caller's callback directly. Failures
 * while showing restart requestConsent with the same activity and callback, through a
 * ConsentRetryListener built for this listener.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;

import d.c.b.b.e.d.c1;
import d.c.b.b.e.d.s;
import d.c.b.b.e.d.w1;
import d.c.b.b.e.d.x;
import d.c.b.b.e.d.x1;

import app.ActionCallback;

import java.util.Objects;

/**
 * Shows the loaded consent form in a full-screen dialog that cannot be cancelled. A repeated show,
 * a null window or a form error requests consent again from scratch.
 * When consent is no longer required, the form is not shown and the callback runs.
 */
public class ConsentFormListener implements d.c.b.d.f{
    public final ConsentManager consentManager;

    public final Activity activity;

    public final ActionCallback callback;

    public ConsentFormListener(ConsentManager consentManager, Activity activity, ActionCallback callback) {
        this.consentManager = consentManager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void a(d.c.b.d.a consentForm) {

        // Show the form only when consent is still required.
        if (((w1) consentManager.consentInfo).a.a.getInt("consent_status", 0) == 2) {
            Activity activity = this.activity;
            ConsentRetryListener retryListener = new ConsentRetryListener(this);
            s form = (s) consentForm;
            Objects.requireNonNull(form);
            // Reads the library's main-thread handler.
            Handler mainHandler = c1.a;
            // Any thread other than the main one gets an IllegalStateException, and then neither
            // the form nor the callback runs.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Method must be call on main thread.");
            }
            if (!form.h.compareAndSet(false, true)) {
                new x1(3, "ConsentForm#show can only be invoked once.").a();
                ConsentFormListener listener = retryListener.formListener;
                listener.consentManager.requestConsent(listener.activity, listener.callback);
            } else {
                x lifecycleCallbacks = new x(form, activity);
                form.a.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                form.k.set(lifecycleCallbacks);
                form.b.a = activity;
                Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog.setContentView(form.g);
                // Not cancelable, so neither the back key nor a tap outside closes the dialog; the
                // user has to answer through the form.
                dialog.setCancelable(false);
                Window window = dialog.getWindow();
                if (window == null) {
                    new x1(3, "Activity with null windows is passed in.").a();
                    ConsentFormListener listener = retryListener.formListener;
                    listener.consentManager.requestConsent(listener.activity, listener.callback);
                } else {
                    // A layout of -1 by -1 is MATCH_PARENT in both directions and ColorDrawable(0)
                    // is fully transparent, so the form covers the whole screen over the activity.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawable(new ColorDrawable(0));
                    // The retry listener is registered before show, so a form error during display
                    // restarts the request.
                    form.j.set(retryListener);
                    dialog.show();
                    form.f = dialog;
                }
            }
        } else if (callback != null) {
            callback.onAction();
        }
    }
}
