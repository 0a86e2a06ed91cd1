// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// A provider.
package d.c.b.b.e.d;

public interface h1<T> {
    T i();
}
