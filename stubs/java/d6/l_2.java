// Stand-in for the Google Mobile Ads InterstitialAd (shrunk build). No network: a load with a
// non-empty unit id answers on the main thread with a placeholder ad, an empty id fails (code 3,
// no fill); show() opens and closes the ad at once.
package d6;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.AdEventAdapter;

public class l_2 {
    public final Context context;
    public String unitId;
    public AdEventAdapter listener;
    public boolean loaded;

    public l_2(Context context) {
        this.context = context;
    }

    public void a(String unitId) {
        this.unitId = unitId;
    }

    public void a(AdEventAdapter listener) {
        this.listener = listener;
    }

    public void a(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !TextUtils.isEmpty(unitId);
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
