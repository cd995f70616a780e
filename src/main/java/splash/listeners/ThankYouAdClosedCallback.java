/*
 * Dialog callback bound to a ThankYouActivity whose onDismiss body is empty, so dismissing the ad
 * dialog triggers nothing further here.
 */
package splash.listeners;

import ads.AdDialogHelper;

import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

public class ThankYouAdClosedCallback extends AdDialogHelper.AdDialogCallback {
    public final ThankYouActivity activity;

    public ThankYouAdClosedCallback(ThankYouActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onDismiss() {

    }
}
