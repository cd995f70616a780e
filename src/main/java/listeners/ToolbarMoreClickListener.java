package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * The video list's more icons (toolbar and action mode): open the popup menu for that icon.
 */
public class ToolbarMoreClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public ToolbarMoreClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopUp(view);
    }
}
