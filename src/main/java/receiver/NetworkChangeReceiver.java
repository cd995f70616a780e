/*
 * Broadcast receiver that, when a connectivity broadcast arrives while the device is online,
 * fetches both promotion lists and hands the results to the listener given at construction.
 */
package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ads.AdHelper;
import common.PrefsHelper;
import common.UrlBuilder;

/**
 * On a connectivity change, while connected, loads the main and the exit list for its screen.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {
    public final AdHelper.AdListener listener;

    public NetworkChangeReceiver(AdHelper.AdListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!PrefsHelper.isConnected(context)) {
            return;
        }
        AdHelper adHelper = new AdHelper();
        // Each broadcast received while connected starts two new loads, so repeated network
        // changes repeat them.
        adHelper.loadAds(listener, UrlBuilder.buildUrl(PrefsHelper.primaryUrl), false);
        adHelper.loadAds(listener, UrlBuilder.buildUrl(PrefsHelper.secondaryUrl), true);
    }
}
