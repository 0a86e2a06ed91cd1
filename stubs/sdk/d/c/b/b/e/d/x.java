// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Watches the activity that shows a form, and closes the form when that activity goes.
package d.c.b.b.e.d;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class x implements Application.ActivityLifecycleCallbacks {
    private final s form;
    private final Activity activity;

    public x(s form, Activity activity) {
        this.form = form;
        this.activity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity destroyed) {
        if (destroyed == activity && form.f != null) {
            form.f.dismiss();
        }
    }

    @Override
    public void onActivityCreated(Activity a, Bundle b) {
    }

    @Override
    public void onActivityStarted(Activity a) {
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    @Override
    public void onActivityPaused(Activity a) {
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle b) {
    }
}
