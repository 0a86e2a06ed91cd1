package app;

/**
 * The one callback of the app: run when an ad flow, a consent flow or a playback start is done.
 */
public interface ActionCallback {
    /**
     * Run when the flow it was handed to ends.
     */
    void onAction();
}
