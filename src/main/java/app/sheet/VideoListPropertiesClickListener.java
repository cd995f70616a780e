/*
 * Click handler that sends "properties" and the position fixed at construction to the video
 * sheet's listener, then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class VideoListPropertiesClickListener implements View.OnClickListener {
    public final VideoBottomSheet sheet;
    public final int position;

    public VideoListPropertiesClickListener(VideoBottomSheet videoBottomSheet, int position) {
        this.sheet = videoBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onVideoAction("properties", this.position);
        this.sheet.I();
    }
}
