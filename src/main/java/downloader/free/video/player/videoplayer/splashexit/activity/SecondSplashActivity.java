/*
 * Second splash screen with a native banner ad, a start button and a grid of apps from the main
 * list. onCreate requests the ad behind a shimmer layout, wires the start button, and either asks
 * for storage permissions or runs PermissionGrantedHandler at once. Each onResume builds a new
 * interstitial and registers a network receiver that onPause removes. List results arrive in
 * onAppsLoaded: exit lists are only stored, while main lists are stored and shown through
 * setAppList. loadAds chooses between the primary and secondary URL for those requests.
 */
package downloader.free.video.player.videoplayer.splashexit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import d6.e_2;
import d6.l_2;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.splashexit.view.ShimmerLayout;

import g.h_2;

import java.util.ArrayList;

import adapters.SplashAppAdapter;
import ads.AdHelper;
import common.PrefsHelper;
import common.UrlBuilder;
import model.AppItem;
import permissions.PermissionGrantedHandler;
import receiver.NetworkChangeReceiver;
import splash.listeners.SecondSplashClickListener;
import splash.listeners.SecondSplashInterstitialListener;
import splash.listeners.SecondSplashNativeAdListener;

public class SecondSplashActivity extends h_2 implements AdHelper.AdListener
{
    public l_2                     interstitialAd;
    public NetworkChangeReceiver   networkReceiver;
    public GridLayoutManager       layoutManager;
    public RecyclerView            appRecyclerView;
    public ImageView startButton;
    public SplashAppAdapter        adapter;
    public LinearLayout            contentLayout;
    public LinearLayout            noDataLayout;
    public AdHelper                adHelper;

    /**
     * Makes the recycler visible on every call. The empty check reads PrefsHelper.mainAppList
     * instead of the argument; onAppsLoaded passes that same list, so the two agree there. While
     * the list is empty the adapter stays null and each call tries again.
     */
    public final void setAppList(ArrayList<AppItem> appList)
    {
        this.appRecyclerView.setVisibility( View.VISIBLE);
        if (this.adapter == null)
        {
            if (PrefsHelper.mainAppList.size() > 0)
            {
                this.noDataLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);

            }
            else
            {
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                return;
            }


            this.adapter = new SplashAppAdapter(this, appList);
            this.appRecyclerView.setLayoutManager(layoutManager);
            this.appRecyclerView.setAdapter(this.adapter);


        }
        else
            {

            // After the first build, new lists go into the same adapter, and an empty list empties
            // the grid without showing the no-data view.
            this.adapter.items.clear();
            this.adapter.items.addAll(appList);
            this.adapter.a.b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {


        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_second_splash);

        CardView nativeAdCard=findViewById(R.id.cv_native_ad);

        NativeAdLayout nativeAdLayout = findViewById(R.id.native_banner_ad_container);

        NativeBannerAd nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_banner_native));

        // One-element array passed to the listener, which can store a LinearLayout in it.
        LinearLayout[] adView = new LinearLayout[1];

        NativeAdListener nativeAdListener = new SecondSplashNativeAdListener(this,nativeAdCard,nativeBannerAd,this,adView,nativeAdLayout);

        // The listener travels inside the load config, so it has to be built before loadAd is
        // called.
        NativeAdBase.NativeLoadAdConfig loadAdConfig = nativeBannerAd.buildLoadAdConfig().withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).withAdListener(nativeAdListener).build();

        nativeBannerAd.loadAd(loadAdConfig);

        ShimmerLayout shimmerLayout=findViewById(R.id.shimmer_layout);

        shimmerLayout.startShimmer();

        this.adHelper = new AdHelper();
        this.appRecyclerView = (RecyclerView) findViewById(R.id.recycler_all_apps);
        this.appRecyclerView.setFocusable(false);
        this.contentLayout = (LinearLayout) findViewById(R.id.lll1);
        this.noDataLayout = (LinearLayout) findViewById(R.id.nodata);
        this.startButton = (ImageView) findViewById(R.id.iv_start);
        startButton.setOnClickListener(new SecondSplashClickListener(this));
        this.layoutManager = new GridLayoutManager(this, 3,RecyclerView.VERTICAL,false);
        // Both read and write storage must be granted to skip the request; otherwise both are
        // asked for together with request code 1.
        boolean permissionsGranted = this.getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && this.getApplicationContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        if (!permissionsGranted)
        {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
        else
            {
            PermissionGrantedHandler.onPermissionsGranted(this);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new l_2 replaces the previous one on every resume, given the ad unit id, a request and
        // SecondSplashInterstitialListener in that order.
        this.interstitialAd = new l_2(this);
        this.interstitialAd.a(getResources().getString(R.string.admob_inter));
        this.interstitialAd.a(new e_2.a_2().a());
        this.interstitialAd.a(new SecondSplashInterstitialListener(this));
        // Paired with onPause, which unregisters this receiver.
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appList, boolean isExit)
    {

    // Null lists become empty ones. Exit lists are only cached in PrefsHelper.exitAppList, while
    // main lists also refresh the grid.
    if (isExit) {
     PrefsHelper.exitAppList = appList == null ? new ArrayList<>() : appList;
    } else {
     PrefsHelper.mainAppList = appList == null ? new ArrayList<>() : appList;
     setAppList(PrefsHelper.mainAppList);
    }
    }

    /**
     * Back is ignored; leaving this screen goes through the start button.
     */
    @Override
    public void onBackPressed()
    {
    }


    /**
     * true requests the secondary URL and false the primary, and the same flag is passed on to
     * AdHelper.loadAds.
     */
    public final void loadAds(boolean isExit)
    {
        this.adHelper.loadAds(this, UrlBuilder.buildUrl(isExit ? PrefsHelper.secondaryUrl : PrefsHelper.primaryUrl), isExit);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture)
    {
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Removes the receiver registered in onResume.
        unregisterReceiver(this.networkReceiver);
    }


}
