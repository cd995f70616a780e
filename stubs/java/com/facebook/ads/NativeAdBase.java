// Stand-in for the Facebook Audience Network NativeAdBase. No network: a load with a non-empty
// placement id answers on the main thread with a placeholder ad (short texts; its one blank image
// shows in the MediaView given at registration), an empty id answers with an error.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    public enum NativeComponentTag {
        AD_ICON, AD_TITLE, AD_BODY, AD_SOCIAL_CONTEXT, AD_CALL_TO_ACTION;

        public static void tagView(View view, NativeComponentTag tag) {
            view.setTag(tag);
        }
    }

    /** The load config and its builder in one (build() returns it). */
    public static class NativeLoadAdConfig {
        public NativeAdListener listener;

        public NativeLoadAdConfig withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return this;
        }
    }

    public final Context context;
    public final String placementId;

    public NativeAdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public NativeLoadAdConfig buildLoadAdConfig() {
        return new NativeLoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener == null) {
                return;
            }
            if (TextUtils.isEmpty(placementId)) {
                config.listener.onError(this, new AdError(1001, "No fill"));
            } else {
                config.listener.onAdLoaded(this);
            }
        });
    }

    /** Nothing is bound to the views, so there is nothing to undo. */
    public void unregisterView() {
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Open";
    }

    public String getAdvertiserName() {
        return "Test ad";
    }

    public String getAdSocialContext() {
        return "Placeholder";
    }

    public String getAdBodyText() {
        return "Placeholder ad";
    }
}
