// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Told when a consent form can't be loaded.
package d.c.b.d;

public interface e_2 {
    void b(d_2 error);
}
