// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The activity that shows a form.
package d.c.b.b.e.d;

import android.app.Activity;

public class l1 {
    public Activity a;
}
