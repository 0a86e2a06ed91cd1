// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The consent information: its stored status and the client that updates it.
package d.c.b.b.e.d;

public class w1 implements d.c.b.d.b_2 {
    public final z a;
    public final a2 b;

    w1(z store, a2 client) {
        a = store;
        b = client;
    }
}
