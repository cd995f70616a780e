/*
 * First splash screen: it loads an interstitial ad, starts an AdHelper load from the primary URL
 * and posts NavigateToSecondSplash to run after five seconds. It also keeps a "gm" flag in
 * SharedPreferences named after the package. An empty value becomes "0", and on a connected launch
 * with "0" an AppLoadTask runs with the app name and the flag becomes "1". So the task runs on
 * connected launches only until "1" has been stored.
 */
package downloader.free.video.player.videoplayer.splashexit.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import d6.e_2;
import d6.l_2;

import downloader.free.video.player.videoplayer.R;

import g.h_2;

import java.util.ArrayList;

import ads.AdHelper;
import common.PrefsHelper;
import common.UrlBuilder;
import model.AppItem;
import splash.listeners.FirstSplashAdListener;
import splash.listeners.NavigateToSecondSplash;
import tasks.AppLoadTask;

public class FirstSplashActivity extends h_2 implements AdHelper.AdListener {
    public l_2 interstitialAd;

    public AdHelper adHelper;
    public String gmFlag;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_first_splash);
        this.interstitialAd = new l_2(this);
        this.interstitialAd.a(getResources().getString(R.string.admob_inter));
        this.interstitialAd.a(new FirstSplashAdListener(this));
        if (this.interstitialAd != null) {
            this.interstitialAd.a(new e_2.a_2().a());
        }
        // The handler is created on the main thread, so navigation runs there 5000 ms later
        // whether or not the ad has loaded.
        new Handler().postDelayed(new NavigateToSecondSplash(this), 5000);
        this.adHelper = new AdHelper();
        this.adHelper.loadAds(this, UrlBuilder.buildUrl(PrefsHelper.primaryUrl), false);
        String appName = getResources().getString(R.string.app_name);
        prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        this.gmFlag = prefs.getString("gm", "");
        // On the first launch the flag is written as "0" and read back.
        if (this.gmFlag.equals("")) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            this.gmFlag = prefs.getString("gm", "");
        }
        if (PrefsHelper.isConnected(this)) {
            try {
                if (this.gmFlag.equals("0")) {
                    // The flag becomes "1" only if execute() returns without throwing; an
                    // exception leaves "0", so a later connected launch tries again.
                    new AppLoadTask(getApplicationContext()).execute(new String[]{appName});
                    prefsEditor = prefs.edit();
                    prefsEditor.putString("gm", "1");
                    prefsEditor.commit();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Back is ignored, so the splash cannot be left before navigation.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * List results are ignored on this screen.
     */
    @Override
    public void onAppsLoaded(ArrayList<AppItem> appList, boolean isExit) {
    }
}
