package app.ads;

/**
 * Discards the init status. The constructor argument is neither stored nor used.
 */
public class NoOpStatusListener implements d.c.b.b.a.f.c_2 {
    public NoOpStatusListener(ConsentManager consentManager) {
    }

    @Override
    public void a(d.c.b.b.a.f.b_2 initStatus) {

    }
}
