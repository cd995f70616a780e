/*
 * Called when a native ad's data is ready: inflates a native ad view, lets
 * ThankYouActivity.populateNativeAdView fill it from that data, and then puts it into the given
 * layout as that layout's only child.
 */
package splash.listeners;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

import nativeads.NativeAdData;

public class ThankYouNativeAdListener implements NativeAdData.NativeAdLoadedListener {
    public final Activity activity;
    public final LinearLayout layout;

    public ThankYouNativeAdListener(Activity activity, LinearLayout layout) {

        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onNativeAdLoaded(NativeAdData nativeAdData) {
        // No parent is given here; the view is attached only by the addView call below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.s_ad_unit_admob_med, null);
        ThankYouActivity.populateNativeAdView(activity, nativeAdData, adView);
        // Clearing first means each newly loaded ad replaces the previous one instead of adding to
        // it.
        layout.removeAllViews();
        layout.addView(adView);
    }
}
