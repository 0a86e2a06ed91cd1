// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The consent information of this device, and the outcome of its update.
package d.c.b.d;

public interface b_2 {
    interface b_3 {
        void a();
    }

    interface a {
        void a(d_2 formError);
    }
}
