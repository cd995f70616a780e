package ads;

import android.app.Activity;
import android.app.ProgressDialog;

import d6.e_2;
import d6.l_2;

import downloader.free.video.player.videoplayer.R;

/**
 * Shows a "Loading ad" dialog while an interstitial loads, then shows the ad.
 */
public class AdDialogHelper {

    public abstract static class AdDialogCallback {
        public abstract void onDismiss();
    }

    // The callback runs when the ad closes, or at once when it fails to load.
    public static void showInterstitial(Activity activity, AdDialogCallback callback) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(activity.getString(R.string.loading_ad));
        dialog.setCancelable(false);
        dialog.show();
        l_2 interstitialAd = new l_2(activity);
        interstitialAd.a(activity.getString(R.string.admob_inter));
        interstitialAd.a(new AdEventAdapter() {
            @Override
            public void onAdLoaded() {
                dialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                dialog.dismiss();
                callback.onDismiss();
            }

            @Override
            public void onAdClosed() {
                callback.onDismiss();
            }
        });
        interstitialAd.a(new e_2.a_2().a());
    }
}
