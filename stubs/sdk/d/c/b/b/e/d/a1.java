// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The SDK's single core: the consent information and the form loader of the application.
package d.c.b.b.e.d;

import android.app.Application;
import android.content.Context;

public class a1 {
    private static a1 instance;
    final Application app;
    final z store;
    final y loader;
    final w1 info;

    private a1(Application app) {
        this.app = app;
        store = new z(app);
        loader = new y(this);
        info = new w1(store, new a2(store, loader));
    }

    public static synchronized a1 a(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new a1(app);
        }
        return instance;
    }

    public w1 b() {
        return info;
    }

    public y c() {
        return loader;
    }
}
