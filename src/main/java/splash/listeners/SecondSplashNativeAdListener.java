/*
 * The card is made visible before the ad is checked, and only a callback for the stored bannerAd
 * rebuilds the layout inside adLayout. The inflated banner is kept in element 0 of the caller's
 * array, which acts as a holder shared with the code that built this listener.
 */
package splash.listeners;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import downloader.free.video.player.videoplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the native banner card on its screen when the banner loads, and hides the card
 * on error.
 */
public class SecondSplashNativeAdListener implements NativeAdListener {
    public final Activity activity;
    public final CardView adContainer;
    public final NativeBannerAd bannerAd;
    public final Context context;
    /**
     * One-element holder shared with the caller; onAdLoaded stores the inflated banner at index 0.
     */
    public final LinearLayout[] adViews;
    public final NativeAdLayout adLayout;

    public SecondSplashNativeAdListener(Activity activity,
                                        CardView adContainer,
                                        NativeBannerAd bannerAd,
                                        Context context,
                                        LinearLayout[] adViews,
                                        NativeAdLayout adLayout) {
        this.activity = activity;
        this.adContainer = adContainer;
        this.bannerAd = bannerAd;
        this.context = context;
        this.adViews = adViews;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        Log.e("diversity", "onError: " + error.getErrorMessage());
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.e("divrsity", "onAdLoaded: " + ad);

        // Made visible before the identity check, so the card shows even when bannerAd is null or
        // the callback is for another ad.
        adContainer.setVisibility(View.VISIBLE);

        // Ignores callbacks for any ad other than the one this listener was built with.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }
        // Drops any earlier view registration before the ad is bound to a newly inflated layout.
        bannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        adViews[0] = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_banner_native, adLayout, false);
        // Inflated without attaching, then added after clearing, so a repeated load replaces the
        // old banner instead of stacking a second one.
        adLayout.removeAllViews();
        adLayout.addView(adViews[0]);
        RelativeLayout adChoicesContainer = adViews[0].findViewById(R.id.ad_choices_container);
        // Horizontal AdChoices control at size 20, inserted at position 0 after its container is
        // cleared.
        AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adViews[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViews[0].findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adViews[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adViews[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViews[0].findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText("Sponsored");
        // Only the call-to-action button is registered as clickable; the icon view is passed
        // separately as the ad's icon.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        bannerAd.registerViewForInteraction(adViews[0], nativeAdIconView, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
