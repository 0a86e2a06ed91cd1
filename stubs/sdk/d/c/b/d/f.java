// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Told when a consent form has loaded.
package d.c.b.d;

public interface f {
    void a(a consentForm);
}
