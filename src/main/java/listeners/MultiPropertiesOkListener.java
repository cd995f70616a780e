/*
 * Dialog button handler that closes the properties dialog through the activity's multiPropsDialog
 * field, not the DialogInterface it receives, so that field must hold the shown dialog.
 */
package listeners;

import android.content.DialogInterface;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * OK of the properties dialog for several videos: closes it.
 */
public class MultiPropertiesOkListener implements DialogInterface.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public MultiPropertiesOkListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        this.activity.multiPropsDialog.dismiss();
    }
}
