package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

/**
 * Pull to refresh on the main screen: reloads the folders, then stops the spinner.
 */
public class RefreshListener implements SwipeRefreshLayout.h_2 {
    public final HDMXPlayerMainActivity activity;

    public RefreshListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        this.activity.refreshAll();
        this.activity.refreshLayout.setRefreshing(false);
    }
}
