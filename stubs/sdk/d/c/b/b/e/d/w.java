// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Reports once whether a form loaded or failed.
package d.c.b.b.e.d;

import java.util.concurrent.atomic.AtomicBoolean;

public class w {
    private final d.c.b.d.f success;
    private final d.c.b.d.e_2 failure;
    private final AtomicBoolean reported = new AtomicBoolean();

    public w(d.c.b.d.f success, d.c.b.d.e_2 failure, Object unused) {
        this.success = success;
        this.failure = failure;
    }

    void a(s form) {
        if (reported.compareAndSet(false, true)) {
            success.a(form);
        }
    }

    void b(d.c.b.d.d_2 error) {
        if (reported.compareAndSet(false, true)) {
            failure.b(error);
        }
    }
}
