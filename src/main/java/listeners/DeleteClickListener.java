/*
 * Click handler for the action-mode delete button; it only opens the activity's confirmation
 * through showDeleteDialog, so nothing is deleted until the user confirms there.
 */
package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * Action mode delete: asks before deleting the selected videos.
 */
public class DeleteClickListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;

    public DeleteClickListener(HDMXPlayerVideoList activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showDeleteDialog();
    }
}
