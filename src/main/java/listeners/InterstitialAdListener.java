package listeners;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

/**
 * Nulls the main screen's interstitial on load failure and on close, so showInterstitialAd skips it.
 */
public class InterstitialAdListener extends AdEventAdapter {
    public final HDMXPlayerMainActivity activity;

    public InterstitialAdListener(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdClosed() {
        this.activity.interstitialAd = null;
    }
}
