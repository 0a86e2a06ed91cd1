// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// A consent form.
package d.c.b.d;

public interface a {
    /** Told when the form is dismissed; the error is null when the user decided. */
    interface a_2 {
        void a(d_2 formError);
    }
}
