package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * The video list's back arrow: same as the back key.
 */
public class BackClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public BackClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
