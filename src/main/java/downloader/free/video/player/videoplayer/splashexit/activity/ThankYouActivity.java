package downloader.free.video.player.videoplayer.splashexit.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import d6.d_2;
import d6.e_2;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import e7.al2;
import e7.il2;
import e7.j5_2;
import e7.lb;
import e7.nk2;
import e7.p2_2;
import e7.wk2;
import e7.xj2;

import f6.c_2;

import g.h_2;

import ads.AdDialogHelper;
import nativeads.NativeAdData;
import splash.listeners.RateAppClickListener;
import splash.listeners.ThankYouAdCardListener;
import splash.listeners.ThankYouAdClosedCallback;
import splash.listeners.ThankYouCloseListener;
import splash.listeners.ThankYouContinueListener;
import splash.listeners.ThankYouNativeAdListener;

/**
 * Shown after the exit screen: rate, close and continue buttons, a native ad and an interstitial.
 */
public class ThankYouActivity extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_thank_you);
        findViewById(R.id.btn_thank_you_rate).setOnClickListener(new RateAppClickListener(this));
        findViewById(R.id.btn_thank_you_close).setOnClickListener(new ThankYouCloseListener(this));
        findViewById(R.id.btn_thank_you_continue).setOnClickListener(new ThankYouContinueListener(this));

        // The native ad is requested as HDMXPlayerVideoList requests its own.
        CardView nativeView = findViewById(R.id.cv_thank_you_native_ad);
        LinearLayout nativeAdContainer = findViewById(R.id.ll_thank_you_native_ad);
        a6.a_2.a(this, "context cannot be null");
        nk2 adManager = al2.j.b;
        il2 adLoader = (il2) new wk2(adManager, this, getString(R.string.admob_native), new lb()).a(this, false);
        try {
            adLoader.a(new j5_2(new ThankYouNativeAdListener(this, nativeAdContainer)));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to add google native ad listener", e);
        }
        c_2.a_2 adOptionsBuilder = new c_2.a_2();
        adOptionsBuilder.e = new d6.s_2(new d6.s_2.a_2(), null);
        try {
            adLoader.a(new p2_2(adOptionsBuilder.a()));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to specify native ad options", e);
        }
        try {
            adLoader.a(new xj2(new ThankYouAdCardListener(this, nativeView)));
        } catch (RemoteException e) {
            a6.a_2.d("Failed to set AdListener.", e);
        }
        try {
            new d_2(this, adLoader.P0()).a(new e_2.a_2().a());
        } catch (RemoteException e) {
            a6.a_2.c("Failed to build AdLoader.", e);
        }

        AdDialogHelper.showInterstitial(this, new ThankYouAdClosedCallback(this));
    }

    public static void populateNativeAdView(Activity activity, NativeAdData nativeAdData, UnifiedNativeAdView adView) {
        HDMXPlayerVideoList.populateNativeAd(activity, nativeAdData, adView);
    }
}
