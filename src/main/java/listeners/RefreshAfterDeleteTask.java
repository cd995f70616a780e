package listeners;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

/**
 * Reloads the main screen's folders after a delete or a rename.
 */
public class RefreshAfterDeleteTask implements Runnable {
    public final HDMXPlayerMainActivity activity;

    public RefreshAfterDeleteTask(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.refreshAll();
    }
}
