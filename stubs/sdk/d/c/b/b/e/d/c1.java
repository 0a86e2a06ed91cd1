// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The SDK's main-thread handler.
package d.c.b.b.e.d;

import android.os.Handler;
import android.os.Looper;

public class c1 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
