/*
 * On a consent form error, restarts ConsentManager.requestConsent with the activity and callback
 * of the ConsentFormListener that created this listener.
 */
package app.ads;

public class ConsentRetryListener implements d.c.b.d.a.a_2 {
       public final ConsentFormListener formListener;

        public ConsentRetryListener(ConsentFormListener formListener) {
          this.formListener = formListener;
        }

        @Override
        public void a(d.c.b.d.d_2 formError) {
            formListener.consentManager.requestConsent(formListener.activity, formListener.callback);
        }

}
