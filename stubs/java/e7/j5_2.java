// Stand-in for a Google Mobile Ads internal (shrunk build): wraps the native-ad-loaded listener.
package e7;

import nativeads.NativeAdData;

public class j5_2 {
    public final NativeAdData.NativeAdLoadedListener a;

    public j5_2(NativeAdData.NativeAdLoadedListener a) {
        this.a = a;
    }
}
