package listeners;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

/**
 * Nulls the video list's interstitial on load failure and on close, so onItemClick skips it.
 */
public class InterstitialLoadListener extends AdEventAdapter {
    public final HDMXPlayerVideoList activity;

    public InterstitialLoadListener(HDMXPlayerVideoList activity) {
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
