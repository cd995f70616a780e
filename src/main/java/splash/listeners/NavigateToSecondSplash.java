/*
 * Runnable that leaves the first splash screen: it always opens SecondSplashActivity, shows the
 * first screen's interstitial only when one is present and loaded, and then finishes the first
 * screen.
 */
package splash.listeners;

import android.content.Intent;

import downloader.free.video.player.videoplayer.splashexit.activity.FirstSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;

public class NavigateToSecondSplash implements Runnable {
    public final FirstSplashActivity activity;

    public NavigateToSecondSplash(FirstSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.interstitialAd != null && activity.interstitialAd.isLoaded()) {
            activity.startActivity(new Intent(activity, SecondSplashActivity.class));
            activity.interstitialAd.show();
        }
        else {
            activity.startActivity(new Intent(activity, SecondSplashActivity.class));
            // Reached both when the ad is null and when it has not finished loading; either way
            // the field ends up null.
            activity.interstitialAd=null;
        }
        // Runs in both branches, so Back from the second splash does not come back here.
        activity.finish();
    }
}
