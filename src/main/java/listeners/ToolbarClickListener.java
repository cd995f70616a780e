package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

/**
 * The main toolbar's menu icon: opens the main popup menu.
 */
public class ToolbarClickListener implements View.OnClickListener {
    public final HDMXPlayerMainActivity activity;

    public ToolbarClickListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showPopMenu(view);
    }
}
