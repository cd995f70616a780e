package listeners;

import android.content.DialogInterface;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;

/**
 * OK of the "Can't play this video" dialog: closes the dialog, then the player screen.
 */
public class DialogOkListener implements DialogInterface.OnClickListener {
    public final HDMXPlayerPlayer activity;

    public DialogOkListener(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
