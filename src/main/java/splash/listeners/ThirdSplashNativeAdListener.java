/*
 * Renders a native ad on the third splash: when it loads, a splash ad layout is inflated into the
 * given NativeAdLayout, filled with the stored nativeAd's advertiser name, body, social context
 * and call to action, and registered so the SDK handles clicks on icon, media and button. The load
 * handler reads from the nativeAd field and never compares it with the ad argument. Errors are
 * only logged, leaving adLayout as it was.
 */
package splash.listeners;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

import java.util.ArrayList;
import java.util.List;

public class ThirdSplashNativeAdListener implements NativeAdListener {
    public final ThirdSplashActivity activity;
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout adLayout;

    public ThirdSplashNativeAdListener(ThirdSplashActivity activity,
                                       NativeAd ad,
                                       Context context,
                                       NativeAdLayout adLayout) {
        this.activity = activity;
        this.nativeAd = ad;
        this.context = context;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // Only logs the error code and message; adLayout keeps its current content.
        Log.e("hik's", "onError:n " + error.getErrorCode() + " " + error.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Clears any earlier binding of this ad before it is attached to the new view.
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching; adLayout is not cleared first, so each call appends one more
        // ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_splash, adLayout, false);
        adLayout.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // AdChoices control with the SDK's default orientation and size, its icon tinted white,
        // inserted at position 0 in a cleared container.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        adOptionsView.setIconColor(Color.parseColor("#ffffff"));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        // Every playback and fullscreen callback is empty; the listener only satisfies the
        // MediaViewListener interface.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float volume) {

            }

            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }
        });
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction()
                ? View.VISIBLE
                : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText("Sponsored");
        // Icon, media and button are the clickable parts; title, body and social context are shown
        // but not registered as clickable.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Binds the ad to the whole inflated view, with nativeAdMedia as the media view and
        // nativeAdIcon as the icon view.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Tags each view with its ad component role, so the SDK can tell which part of the ad that
        // view shows.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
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
