package downloader.free.video.player.videoplayer.splashexit.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;

import d6.e_2;
import d6.l_2;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

import g.h_2;

import splash.listeners.ExitDialogClickListener;
import splash.listeners.ThirdSplashAdListener;
import splash.listeners.ThirdSplashNativeAdListener;

/**
 * Third splash screen: a native ad and a start button that opens the main screen. Back asks
 * through the exit dialog first; once it was confirmed (exitFlag "1") back closes the screen.
 */
public class ThirdSplashActivity extends h_2 {

    // Owner of the exit dialog, handed to ExitDialogClickListener. Java does not let the activity
    // implement its own nested interface, so an instance made in onBackPressed stands for it.
    public interface ExitDialogOwner {
    }

    public static String exitFlag = "0";

    public l_2 interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_third_splash);

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_ad_third_splash);
        NativeAd nativeAd = new NativeAd(this, getString(R.string.fb_native_splash));
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL)
                .withAdListener(new ThirdSplashNativeAdListener(this, nativeAd, this, nativeAdLayout)).build());

        this.interstitialAd = new l_2(this);
        this.interstitialAd.a(getResources().getString(R.string.admob_inter));
        this.interstitialAd.a(new e_2.a_2().a());
        this.interstitialAd.a(new ThirdSplashAdListener(this));

        findViewById(R.id.btn_third_splash_start).setOnClickListener(v -> {
            startActivity(new Intent(this, HDMXPlayerMainActivity.class));
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if ("1".equals(exitFlag)) {
            finish();
            return;
        }
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.ad_dialog_third_splash_exit);
        dialog.findViewById(R.id.btn_exit_dialog_ok).setOnClickListener(new ExitDialogClickListener(new ExitDialogOwner() {
        }, dialog));
        dialog.show();
    }
}
