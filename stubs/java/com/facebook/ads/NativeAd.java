// Stand-in for the Facebook Audience Network NativeAd: the placeholder's blank image goes into the
// media view (the icon view stays empty).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        mediaView.showBlankImage(320, 180);
    }
}
