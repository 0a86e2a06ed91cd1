package app.music.core.base;

import com.peltatia.free.mp3downloader.SplashActivity;

/**
 * Ends the splash after the StartApp ad flow, as AdmobAdCallback does after the admob one.
 */
public class StartAppAdCallback extends AdmobAdCallback {

    /**
     * Adds nothing to AdmobAdCallback: onAction opens MainActivity and finishes the splash.
     */
    public StartAppAdCallback(SplashActivity activity) {
        super(activity);
    }
}
