// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The parameters of a consent information update.
package d.c.b.d;

public class c_2 {
    public static class a {
    }

    /**
     * Both arguments are ignored here; the real parameters class keeps the builder's settings.
     */
    public c_2(a builder, Object debugSettings) {
    }
}
