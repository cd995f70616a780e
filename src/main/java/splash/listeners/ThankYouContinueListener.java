/*
 * Click handler that replaces the thank-you screen with SecondSplashActivity.
 */
package splash.listeners;

import android.content.Intent;
import android.view.View;

import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

public class ThankYouContinueListener implements View.OnClickListener {
    public final ThankYouActivity activity;

    public ThankYouContinueListener(ThankYouActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SecondSplashActivity.class));
        // Finishing after the start keeps the thank-you screen out of the back stack, so Back from
        // the second splash does not return to it.
        activity.finish();
    }
}
