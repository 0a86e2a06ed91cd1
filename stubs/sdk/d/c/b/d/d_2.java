// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// An error of the consent flow: a code and a message.
package d.c.b.d;

public class d_2 {
    public final int a;
    public final String b;

    public d_2(int code, String message) {
        a = code;
        b = message;
    }
}
