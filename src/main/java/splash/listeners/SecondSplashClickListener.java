/*
 * Click handler on the second splash that opens ThirdSplashActivity for a result with request code
 * 1001 and, if the second screen's interstitial is present and loaded, shows it as well.
 */
package splash.listeners;

import android.content.Intent;
import android.view.View;

import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

public class SecondSplashClickListener implements View.OnClickListener {
    public final SecondSplashActivity activity;

    public SecondSplashClickListener(SecondSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The result for request code 1001 is delivered back to SecondSplashActivity's
        // onActivityResult.
        activity.startActivityForResult(new Intent(activity, ThirdSplashActivity.class), 1001);
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }
}
