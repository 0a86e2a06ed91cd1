// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// The content of a consent form: its base URL and its page.
package d.c.b.b.e.d;

public class b0 {
    public final String a;
    public final String b;

    b0(String baseUrl, String html) {
        a = baseUrl;
        b = html;
    }
}
