/*
 * Ad event listener bound to a FirstSplashActivity; every callback body is empty, so loading,
 * failing, opening, leaving the app and closing an ad change nothing on that screen.
 */
package splash.listeners;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.splashexit.activity.FirstSplashActivity;

public class FirstSplashAdListener extends AdEventAdapter {
    public final FirstSplashActivity activity;

    public FirstSplashAdListener(FirstSplashActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdClosed() {

    }
}
