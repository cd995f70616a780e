/*
 * Click handler that sends "rename_video_list" and the position fixed at construction to the video
 * sheet's listener, then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class VideoListRenameClickListener implements View.OnClickListener {
    public final VideoBottomSheet sheet;
    public final int position;

    public VideoListRenameClickListener(VideoBottomSheet videoBottomSheet, int position) {
        this.sheet = videoBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onVideoAction("rename_video_list", this.position);
        this.sheet.I();
    }
}
