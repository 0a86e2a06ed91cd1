package app.music.core.base;

import com.peltatia.free.mp3downloader.SplashActivity;

/**
 * Ends the splash after the Fan ad flow, as AdmobAdCallback does after the admob one.
 */
public class FanAdCallback extends AdmobAdCallback {

    /**
     * Adds nothing to AdmobAdCallback: onAction opens MainActivity and finishes the splash.
     */
    public FanAdCallback(SplashActivity activity) {
        super(activity);
    }
}
