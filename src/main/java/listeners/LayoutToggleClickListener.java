package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * Switches the video list between list (0) and grid (1); setupRecyclerLayout saves the choice.
 */
public class LayoutToggleClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public LayoutToggleClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.layoutMode = this.activity.layoutMode == 0 ? 1 : 0;
        this.activity.setupRecyclerLayout();
    }
}
