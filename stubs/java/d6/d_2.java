// Stand-in for the Google Mobile Ads AdLoader (shrunk build). No network: a load with a non-empty
// unit id answers on the main thread with a placeholder native ad (e7.z4_2), an empty id fails
// (code 3, no fill).
package d6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import e7.il2;
import e7.z4_2;

public class d_2 {
    public final Context context;
    public final il2 b;

    public d_2(Context context, il2 loader) {
        this.context = context;
        this.b = loader;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(b.unitId)) {
                if (b.adListener != null) {
                    b.adListener.onAdFailedToLoad(3);
                }
                return;
            }
            if (b.nativeListener != null) {
                b.nativeListener.onNativeAdLoaded(new z4_2(context));
            }
            if (b.adListener != null) {
                b.adListener.onAdLoaded();
            }
        });
    }
}
