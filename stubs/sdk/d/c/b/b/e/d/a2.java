// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The client of the consent information update, with the executor that it runs on.
package d.c.b.b.e.d;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class a2 {
    final z store;
    final y loader;
    public final Executor c = Executors.newSingleThreadExecutor();

    a2(z store, y loader) {
        this.store = store;
        this.loader = loader;
    }
}
