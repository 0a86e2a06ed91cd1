// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The form loader: the form content of the last update and the builders of forms.
package d.c.b.b.e.d;

import java.util.concurrent.atomic.AtomicReference;

public class y {
    public final h1<j1> a;
    public final AtomicReference<b0> b = new AtomicReference<>();

    y(a1 core) {
        a = () -> new j1(core);
    }
}
