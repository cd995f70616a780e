/*
 * Ad listener that shows the given card when an ad loads and hides it with GONE, which also frees
 * its space, when loading fails, logging the error code.
 */
package splash.listeners;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import ads.AdEventAdapter;

public class ThankYouAdCardListener extends AdEventAdapter {
    public final Activity activity;
    public final CardView adCard;

    public ThankYouAdCardListener(Activity activity, CardView adCard) {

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
