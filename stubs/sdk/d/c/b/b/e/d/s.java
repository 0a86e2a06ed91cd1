// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// A consent form: its content, its WebView and dialog, and the listeners of its life.
package d.c.b.b.e.d;

import android.app.Application;
import android.app.Dialog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class s implements d.c.b.d.a {
    public final Application a;
    public final l1 b = new l1();
    final a1 c;
    public final b0 d;
    public final h1<e0> e;
    public Dialog f;
    public e0 g;
    public final AtomicBoolean h = new AtomicBoolean();
    public final AtomicReference<w> i = new AtomicReference<>();
    public final AtomicReference<d.c.b.d.a.a_2> j = new AtomicReference<>();
    public final AtomicReference<x> k = new AtomicReference<>();

    s(a1 core, b0 content) {
        a = core.app;
        c = core;
        d = content;
        e = () -> new e0(a, this);
    }
}
