// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Builds an error of the consent flow.
package d.c.b.b.e.d;

public class x1 {
    private final int code;
    private final String message;

    public x1(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public d.c.b.d.d_2 a() {
        return new d.c.b.d.d_2(code, message);
    }
}
