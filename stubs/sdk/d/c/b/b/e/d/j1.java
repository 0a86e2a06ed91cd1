// Stand-in for the consent SDK (User Messaging Platform), which no registry serves, under the names that the app calls.
// Builds a consent form for given content.
package d.c.b.b.e.d;

public class j1 {
    private final a1 core;
    private b0 content;
    public h1<s> c;

    j1(a1 core) {
        this.core = core;
    }

    public j1 a(b0 content) {
        this.content = content;
        return this;
    }

    public j1 i() {
        final b0 formContent = content;
        c = () -> new s(core, formContent);
        return this;
    }
}
