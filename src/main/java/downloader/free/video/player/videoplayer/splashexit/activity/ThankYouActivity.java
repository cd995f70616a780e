/*
 * Sets up the thank-you screen in onCreate. Each of the three buttons gets its own listener object
 * built with this activity, the native ad is loaded into the screen's card and layout, and an
 * interstitial with a loading dialog starts at once; its callback runs when the ad closes or fails
 * to load. populateNativeAdView passes straight through to HDMXPlayerVideoList.populateNativeAd.
 */
package downloader.free.video.player.videoplayer.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import g.h_2;

import ads.AdDialogHelper;
import nativeads.NativeAdData;
import splash.listeners.RateAppClickListener;
import splash.listeners.ThankYouAdClosedCallback;
import splash.listeners.ThankYouCloseListener;
import splash.listeners.ThankYouContinueListener;

/**
 * Shown after the exit screen: rate, close and continue buttons, a native ad and an interstitial.
 */
public class ThankYouActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        findViewById(R.id.btn_thank_you_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.btn_thank_you_close).setOnClickListener(new ThankYouCloseListener(this));
        findViewById(R.id.btn_thank_you_continue).setOnClickListener(new ThankYouContinueListener(this));

        // The native ad is requested as HDMXPlayerVideoList requests its own.
        HDMXPlayerVideoList.loadNativeAd(this, (CardView) findViewById(R.id.cv_thank_you_native_ad),
                (LinearLayout) findViewById(R.id.ll_thank_you_native_ad));

        // Started on every onCreate, so a recreated activity shows the loading dialog and requests
        // a new ad again.
        AdDialogHelper.showInterstitial(this, new ThankYouAdClosedCallback(this));
    }

    public static void populateNativeAdView(Activity activity, NativeAdData nativeAdData, UnifiedNativeAdView adView) {
        HDMXPlayerVideoList.populateNativeAd(activity, nativeAdData, adView);
    }
}
