/*
 * Click handler that closes the thank-you screen by finishing it, which returns the user to the
 * activity below it in the back stack.
 */
package splash.listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

public class ThankYouCloseListener implements View.OnClickListener {
    public final ThankYouActivity activity;

    public ThankYouCloseListener(ThankYouActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
