/*
 * Interstitial listener for the third splash: a failed load or a closed ad sets the activity's
 * interstitialAd to null, and failure codes and leaving the app are logged; load and open do
 * nothing.
 */
package splash.listeners;

import android.util.Log;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

public class ThirdSplashAdListener extends AdEventAdapter {
    public final ThirdSplashActivity activity;

    public ThirdSplashAdListener(ThirdSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.interstitialAd = null;
        Log.i("dsityadmobintr", "onAdFailedToLoad: " + errorCode);
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

        Log.i("dsityadmobintr", "onAdLeftApplication: ");
    }

    @Override
    public void onAdClosed() {

        // Cleared after closing, just as after a failed load.
        activity.interstitialAd = null;
    }
}
