// Stand-in for the Google Mobile Ads UnifiedNativeAd (shrunk build): the assets of a native ad.
package nativeads;

import d6.r_2;

public abstract class NativeAdData {
    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAdData nativeAdData);
    }

    /** Advertiser. */
    public abstract String a();

    /** Body. */
    public abstract String b();

    /** Call to action. */
    public abstract String c();

    /** Headline. */
    public abstract String d();

    /** Price. */
    public abstract String e();

    /** Star rating. */
    public abstract Double f();

    /** Store. */
    public abstract String g();

    /** Video controller. */
    public abstract r_2 h();
}
