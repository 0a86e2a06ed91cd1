package app.music.core.base;

import android.content.Intent;

import com.peltatia.free.mp3downloader.MainActivity;
import com.peltatia.free.mp3downloader.SplashActivity;

import app.ActionCallback;

/**
 * Ends the splash once its ad flow is done: opens MainActivity and finishes the splash.
 */
public class AdmobAdCallback implements ActionCallback {
    public final SplashActivity activity;

    public AdmobAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        // Start first, then finish: the splash leaves the back stack, so Back in MainActivity does
        // not return to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
