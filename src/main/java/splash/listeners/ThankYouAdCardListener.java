package splash.listeners;

import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import ads.AdEventAdapter;

import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;

/**
 * Shows the ad card once an ad loads and removes it (GONE) on failure, so a failed load leaves no
 * empty gap.
 */
public class ThankYouAdCardListener extends AdEventAdapter {
    public final ThankYouActivity activity;
    public final CardView adCard;

    public ThankYouAdCardListener(ThankYouActivity activity, CardView adCard) {

        this.activity = activity;
        this.adCard = adCard;
    }

    @Override
    public void onAdLoaded() {
        adCard.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        adCard.setVisibility(View.GONE);
        Log.i("dsityadmobnative", "onAdFailedToLoad: " + errorCode);
    }
}
