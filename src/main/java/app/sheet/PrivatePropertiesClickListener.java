/*
 * Click handler that sends "properties_private" and the position fixed at construction to the
 * video sheet's listener, then calls I() on the sheet.
 */
package app.sheet;

import android.view.View;

public class PrivatePropertiesClickListener implements View.OnClickListener {
    public final VideoBottomSheet sheet;
    public final int position;

    public PrivatePropertiesClickListener(VideoBottomSheet videoBottomSheet, int position) {
        this.sheet = videoBottomSheet;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.sheet.listener.onVideoAction("properties_private", this.position);
        this.sheet.I();
    }
}
