/*
 * Opens a store page when the update dialog's button is pressed, reading the package from the
 * splash at click time.
 */
package app.music.core.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.peltatia.free.mp3downloader.SplashActivity;
import com.peltatia.free.mp3downloader.utils.Config;

/**
 * GET NOW opens the store page of the package that the configuration expects.
 */
public class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final SplashActivity activity;

    public UpdateDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The address is Config.L_RATE plus expectedPackage, which JsonResponseListener fills from
        // the configuration.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Config.L_RATE + activity.expectedPackage)));
    }
}
