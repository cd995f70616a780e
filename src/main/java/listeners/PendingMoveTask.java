package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * Reloads the video list after a rename: rescans the folder, rebuilds the items and the adapter.
 */
public class PendingMoveTask implements Runnable {
    public final HDMXPlayerVideoList activity;

    public PendingMoveTask(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.checkMainPageIntent();
        this.activity.loadVideoItems();
        this.activity.setupRecyclerLayout();
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
