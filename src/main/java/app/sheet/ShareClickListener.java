/*
 * Click handler that sends "share_video" and the position fixed at construction to the video
 * sheet's listener, then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final VideoBottomSheet sheet;
    public final int position;

    public ShareClickListener(VideoBottomSheet videoBottomSheet, int position) {
        this.sheet = videoBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onVideoAction("share_video", this.position);
        this.sheet.I();
    }
}
