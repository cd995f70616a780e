/*
 * Closes an exit dialog and records the choice by setting the static exitFlag on
 * ThirdSplashActivity to the string "1".
 */
package splash.listeners;

import android.app.Dialog;
import android.view.View;

import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

public class ExitDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public ExitDialogClickListener(ThirdSplashActivity.ExitDialogOwner owner, Dialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Set after the dismiss, as a string and not a boolean.
        ThirdSplashActivity.exitFlag = "1";
    }
}
