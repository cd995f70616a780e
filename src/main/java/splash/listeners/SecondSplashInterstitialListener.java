/*
 * Interstitial listener for the second splash: a failed load or a closed ad sets the activity's
 * interstitialAd to null, so the null check in SecondSplashClickListener then skips showing it;
 * the other events only log or do nothing.
 */
package splash.listeners;

import android.util.Log;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;

public class SecondSplashInterstitialListener extends AdEventAdapter {
    public final SecondSplashActivity activity;

    public SecondSplashInterstitialListener(SecondSplashActivity activity) {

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

        activity.interstitialAd = null;
    }
}
