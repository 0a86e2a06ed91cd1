// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The load timeout of a form: an error, unless the page has loaded by then.
package d.c.b.b.e.d;

public class v implements Runnable {
    private final s form;

    public v(s form) {
        this.form = form;
    }

    @Override
    public void run() {
        w listener = form.i.get();
        if (listener != null) {
            listener.b(new x1(2, "Consent form load timed out.").a());
        }
    }
}
