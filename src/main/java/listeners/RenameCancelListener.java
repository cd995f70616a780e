/*
 * Click handler for the rename dialog's cancel button; it dismisses the dialog object given at
 * construction and leaves the file and the pending rename fields unchanged.
 */
package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import g.g_2;

/**
 * Cancel of the video rename dialog: closes it.
 */
public class RenameCancelListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;
    public final g_2 dialog;

    public RenameCancelListener(HDMXPlayerVideoList activity, g_2 dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
