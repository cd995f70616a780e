/*
 * Click handler for the video list's action-mode close button; it hands off to exitActionMode on
 * the activity it was built with, which drops the selection.
 */
package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * Action mode close: drops the selection.
 */
public class CloseClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public CloseClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.exitActionMode();
    }
}
