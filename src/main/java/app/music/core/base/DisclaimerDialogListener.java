/*
 * Closes the disclaimer dialog when its button is pressed; the MainActivity passed to the
 * constructor is neither stored nor used.
 */
package app.music.core.base;

import android.content.DialogInterface;

import com.peltatia.free.mp3downloader.MainActivity;

/**
 * Ok closes the disclaimer dialog.
 */
public class DisclaimerDialogListener implements DialogInterface.OnClickListener {

    public DisclaimerDialogListener(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
