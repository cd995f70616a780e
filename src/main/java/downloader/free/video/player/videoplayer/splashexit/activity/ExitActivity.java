/*
 * Exit screen that shows a three-column grid of apps from the exit list, or a no-data view when
 * that list is empty. onCreate sets up the views and the grid layout manager. AdHelper results
 * arrive in onAppsLoaded, which stores exit lists in PrefsHelper.exitAppList and passes them to
 * setAppList. A network receiver is registered in onResume and unregistered in onPause, so it
 * listens only while the screen is in the foreground. Back opens ThankYouActivity in a fresh task
 * and closes this screen.
 */
package downloader.free.video.player.videoplayer.splashexit.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import downloader.free.video.player.videoplayer.R;

import g.h_2;

import java.util.ArrayList;

import adapters.SplashAppAdapter;
import ads.AdHelper;
import common.PrefsHelper;
import model.AppItem;
import receiver.NetworkChangeReceiver;

public class ExitActivity extends h_2 implements AdHelper.AdListener
{
    public RecyclerView                appRecyclerView;
    public LinearLayout                contentLayout;
    public LinearLayout                noDataLayout;
    public NetworkChangeReceiver       networkReceiver;
    public GridLayoutManager           layoutManager;
    public SplashAppAdapter              adapter;
    public AdHelper                    adHelper;

    /**
     * On the first call the grid is built only if the exit list is non-empty. Otherwise the no-data
     * view shows and the adapter stays null, so a later call tries again.
     */
    public final void setAppList(ArrayList<AppItem> appList)
    {
        if (this.adapter == null) {
            if (appList.size() > 0) {
                this.noDataLayout.setVisibility(View.GONE);
                this.contentLayout.setVisibility(View.VISIBLE);
            } else {
                this.noDataLayout.setVisibility(View.VISIBLE);
                this.contentLayout.setVisibility(View.GONE);
                return;
            }
            this.adapter = new SplashAppAdapter(this,appList);
            this.appRecyclerView.setLayoutManager(this.layoutManager);
            this.appRecyclerView.setAdapter(this.adapter);
        } else {
            // Once the adapter exists, later lists replace its items in place. Even an empty list
            // is put in the grid this way, and the no-data view is not shown.
            this.adapter.items.clear();
            this.adapter.items.addAll(appList);
            this.adapter.a.b();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ad_activity_exit);
        this.adHelper = new AdHelper();
        this.appRecyclerView = (RecyclerView) findViewById(R.id.rvAppList);
        this.appRecyclerView.setFocusable(false);
        this.contentLayout = (LinearLayout) findViewById(R.id.lll1);
        this.noDataLayout = (LinearLayout) findViewById(R.id.nodata);
        // Three columns, scrolling vertically, not reversed.
        this.layoutManager = new GridLayoutManager(this, 3,RecyclerView.VERTICAL,false);
    }

    @Override
    public void onAppsLoaded(ArrayList<AppItem> appList, boolean isExit) {
        if (isExit) {
            // A null list is stored as an empty one so setAppList can call size() on it. Lists
            // that are not exit lists are ignored on this screen.
            PrefsHelper.exitAppList = appList == null ? new ArrayList<>() : appList;
            setAppList(PrefsHelper.exitAppList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1001 with RESULT_OK passes RESULT_OK back to this screen's caller and
        // closes it.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        Intent intent = new Intent(this,ThankYouActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity from the task, so back from the
        // thank-you screen cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, which creates a new receiver on every resume.
        unregisterReceiver(this.networkReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.networkReceiver = new NetworkChangeReceiver(this);
        registerReceiver(this.networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
