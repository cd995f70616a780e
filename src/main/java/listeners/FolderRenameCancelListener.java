/*
 * Dialog button handler that dismisses the dialog passed to it, so cancelling renames nothing and
 * leaves the main screen's pending rename fields as they were.
 */
package listeners;

import android.content.DialogInterface;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

/**
 * Cancel of the main screen's rename dialog: closes it.
 */
public class FolderRenameCancelListener implements DialogInterface.OnClickListener {
    public final HDMXPlayerMainActivity activity;

    public FolderRenameCancelListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
