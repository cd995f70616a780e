/*
 * Robolectric tests that drive the splash, promotion, exit and thank-you screens through their
 * lifecycles. The main looper is stepped by hand, and each next screen is built from the intent
 * the previous one recorded. Every test starts with fresh static app lists in PrefsHelper and the
 * third splash's flag at "0". Sample videos are installed with both storage permissions granted.
 * Tests that need served data start a local PromotionServer, which tearDown stops; without it the
 * screens' fetches fail. Background work is awaited with Host.waitFor, which idles the looper
 * until a condition holds or 5 s pass.
 */
package splashexit;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ExitActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.FirstSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ThankYouActivity;
import downloader.free.video.player.videoplayer.splashexit.activity.ThirdSplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.PrefsHelper;
import d6.d_2;
import d6.e_2;
import e7.il2;
import e7.xj2;
import model.AppItem;
import splash.listeners.SecondSplashNativeAdListener;
import splash.listeners.ThankYouAdCardListener;
import standin.PromotionServer;
import support.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest {
    /**
     * Expected promoted-app titles in the order Host.texts returns them: EXIT for the exit
     * screen's list, MAIN for the second splash grid, both as served from PROMO_DATA.
     */
    static final List<String> EXIT = Arrays.asList("Step Counter", "Flash Light", "Music Box");
    static final List<String> MAIN = Arrays.asList("Pocket Notes", "Sky Weather", "Quick Calc", "Photo Frame");
    Application app;
    /**
     * Stays null in tests that leave the server down, which is how they get a failed fetch.
     */
    PromotionServer server;

    @Before
    public void setUp() throws Exception {
        // The lists are static, so each test gets empty ones. Several tests also detect a finished
        // fetch by the screen replacing the list object, compared with != against the one saved
        // here.
        PrefsHelper.mainAppList = new ArrayList<>();
        PrefsHelper.exitAppList = new ArrayList<>();
        // A static flag, reset so that back presses or dialog taps in one test cannot change what
        // thirdSplashBack sees.
        ThirdSplashActivity.exitFlag = "0";
        app = RuntimeEnvironment.getApplication();
        // Also grants both storage permissions and sends a sticky connectivity broadcast, so
        // screens start with storage access and a network.
        Host.installVideos(Host.SAMPLE_VIDEOS);
    }

    @After
    public void tearDown() {
        // Only tests that started a server have one to stop.
        if (server != null) server.stop();
    }

    static void idle() {
        // In paused looper mode this runs every task already due, without moving the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains the looper first, then pops the next started intent. It returns null when nothing was
     * started, as the close-button check relies on.
     */
    static Intent started(Activity a) {
        idle();
        return shadowOf(a).getNextStartedActivity();
    }

    // Splash chain: first splash -> (5 s) second -> third -> main screen.
    @Test
    public void splashChain() {
        FirstSplashActivity first = Robolectric.buildActivity(FirstSplashActivity.class).setup().get();
        // Steps the clock to 4900 ms and then 100 ms more, which pins the hand-off to exactly 5000
        // ms: nothing starts before it and the first splash is finishing at it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(first).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(first.isFinishing());
        SecondSplashActivity second = Host.next(first, SecondSplashActivity.class);
        second.findViewById(R.id.iv_start).performClick();
        // peek leaves the intent queued, so Host.next can still consume it and build the third
        // splash.
        assertEquals(1001, shadowOf(second).peekNextStartedActivityForResult().requestCode);
        ThirdSplashActivity third = Host.next(second, ThirdSplashActivity.class);
        third.findViewById(R.id.btn_third_splash_start).performClick();
        Host.next(third, HDMXPlayerMainActivity.class);
    }

    // First launch tells the server once; an offline launch leaves it for a later one.
    @Test
    public void firstLaunchToldOnce() throws Exception {
        server = PromotionServer.start(Host.PROMO_DATA);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        // A null active network counts as offline for code that checks getActiveNetworkInfo.
        shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // The offline launch stores "0" under "gm" and sends nothing, so the report is left for a
        // later launch.
        assertEquals("0", FirstSplashActivity.prefs.getString("gm", ""));
        shadowOf(cm).setActiveNetworkInfo(net);
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // The second launch is online and reports once, with the app's name and package name.
        Host.waitFor(() -> server.firstLaunches.size() == 1);
        assertEquals("HD Video Player", server.firstLaunches.get(0).get("app"));
        assertEquals(app.getPackageName(), server.firstLaunches.get(0).get("package"));
        Robolectric.buildActivity(FirstSplashActivity.class).setup();
        // Gives a third launch's background request time to reach the server before the count is
        // checked. It must still be 1, because the earlier report is remembered.
        Thread.sleep(500);
        idle();
        assertEquals(1, server.firstLaunches.size());
    }

    // Promoted apps from the server shown on the second splash; a tap opens the store page.
    @Test
    public void promotedAppsShown() throws Exception {
        server = PromotionServer.start(Host.PROMO_DATA);
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        // One fetch fills both lists. The test waits for the grid adapter and for the exit list of
        // three entries.
        Host.waitFor(() -> second.adapter != null && PrefsHelper.exitAppList.size() == 3);
        assertFalse(second.noDataLayout.isShown());
        assertEquals(MAIN, Host.texts(second.appRecyclerView));
        // Icon names from the server are stored as full URLs built by UrlBuilder.
        assertEquals(common.UrlBuilder.buildUrl("icon.png"), PrefsHelper.mainAppList.get(0).iconUrl);
        tapFirstApp(second.appRecyclerView);
        assertEquals("market://details?id=com.example.pocketnotes", started(second).getDataString());
        // From here, starting an intent that no activity resolves throws, as on a device without a
        // store app. The second tap then shows the toast instead.
        shadowOf(app).checkActivities(true);
        tapFirstApp(second.appRecyclerView);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reaches the clickable view of the first grid item, three levels down from the list's first
     * child.
     */
    static void tapFirstApp(ViewGroup list) {
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0).performClick();
    }

    // Failed fetch (server down): no-data view, no grid; a broadcast while offline loads nothing, once online it fills the grid.
    @Test
    public void failedFetchShowsNoData() throws Exception {
        List<AppItem> before = PrefsHelper.mainAppList;
        // No server is running, so the fetch fails. It still replaces mainAppList, which is what
        // waitFor detects.
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        Host.waitFor(() -> PrefsHelper.mainAppList != before);
        // Sleeping and idling again lets any late callbacks from the failed fetch land before the
        // views are checked.
        Thread.sleep(300);
        idle();
        assertTrue(second.noDataLayout.isShown());
        assertFalse(second.contentLayout.isShown());
        assertNull(second.adapter);
        server = PromotionServer.start(Host.PROMO_DATA);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The server is up now, but the broadcast arrives while offline, so no fetch is made and
        // the adapter stays null.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        Thread.sleep(300);
        idle();
        assertNull(second.adapter);
        shadowOf(cm).setActiveNetworkInfo(net);
        // Once online, the same broadcast triggers a fetch that fills the grid and hides the
        // no-data view.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Host.waitFor(() -> second.adapter != null);
        assertFalse(second.noDataLayout.isShown());
        assertEquals(MAIN, Host.texts(second.appRecyclerView));
    }

    // Without the storage permissions the second splash asks for both (request 1).
    @Test
    public void permissionsRequested() {
        // setUp granted both permissions; denying only READ is enough for the screen to request
        // WRITE and READ together, in that order.
        shadowOf(app).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(second).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
    }

    // Exit screen decides by the exit list: none served (server down) -> no-data view, even with a main list;
    // main back -> the served exit list, with no main list -> back -> thank-you screen.
    @Test
    public void exitFlow() throws Exception {
        // A non-empty main list does not matter here: the failed exit-list fetch alone leads to
        // the no-data view.
        PrefsHelper.mainAppList.add(new AppItem("Pocket Notes", "com.example.pocketnotes", "icon.png"));
        List<AppItem> before = PrefsHelper.exitAppList;
        ExitActivity empty = Robolectric.buildActivity(ExitActivity.class).setup().get();
        Host.waitFor(() -> PrefsHelper.exitAppList != before);
        assertTrue(empty.noDataLayout.isShown());
        assertFalse(empty.contentLayout.isShown());

        // With no main list and a server for the exit list, back from the exit screen goes to the
        // thank-you screen.
        PrefsHelper.mainAppList.clear();
        server = PromotionServer.start(Host.PROMO_DATA);
        HDMXPlayerMainActivity main = Robolectric.buildActivity(HDMXPlayerMainActivity.class).setup().get();
        main.onBackPressed();
        ExitActivity exit = Host.next(main, ExitActivity.class);
        Host.waitFor(() -> exit.adapter != null);
        assertFalse(exit.noDataLayout.isShown());
        assertEquals(EXIT, Host.texts(exit.appRecyclerView));
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
        Intent next = shadowOf(exit).peekNextStartedActivity();
        // The flags must be exactly NEW_TASK | CLEAR_TASK, so the thank-you screen replaces the
        // whole task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        Host.next(exit, ThankYouActivity.class);
    }

    // Thank-you screen: loading-ad dialog gone once the ad is shown; buttons: rate (store link, or the message without a store), close, continue.
    @Test
    public void thankYouButtons() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // The latest dialog is the loading-ad dialog, already dismissed by the time setup returns.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(app).checkActivities(true);
        thanks.findViewById(R.id.btn_thank_you_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // The rate tap stores Rate_Dialog as true in the preferences named after the package, even
        // when no store could be opened.
        assertTrue(app.getSharedPreferences(app.getPackageName(), 0).getBoolean("Rate_Dialog", false));
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=" + app.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        // Registering a resolver for the exact market intent lets the next rate tap start it
        // rather than fail.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(market, store);
        thanks.findViewById(R.id.btn_thank_you_rate).performClick();
        assertEquals(market.getData(), started(thanks).getData());
        // Rating leaves the screen open; only continue and close finish it.
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.btn_thank_you_continue).performClick();
        assertTrue(thanks.isFinishing());
        Host.next(thanks, SecondSplashActivity.class);
        ThankYouActivity other = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // Close finishes without starting any screen, unlike continue, which opens the second
        // splash.
        other.findViewById(R.id.btn_thank_you_close).performClick();
        assertTrue(other.isFinishing());
        assertNull(started(other));
    }

    // Third splash back: exit dialog first, after its button back closes the screen.
    @Test
    public void thirdSplashBack() {
        ThirdSplashActivity third = Robolectric.buildActivity(ThirdSplashActivity.class).setup().get();
        third.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The first back press only shows the exit dialog; the screen is finished only by a back
        // press after its button was tapped.
        assertFalse(third.isFinishing());
        dialog.findViewById(R.id.btn_exit_dialog_ok).performClick();
        assertFalse(dialog.isShowing());
        third.onBackPressed();
        assertTrue(third.isFinishing());
    }

    // An ad that fails to load (empty unit id) hides its card.
    @Test
    public void adFailureHidesCard() throws Exception {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        idle();
        CardView card = thanks.findViewById(R.id.cv_thank_you_native_ad);
        assertEquals(View.VISIBLE, card.getVisibility());
        // Built with an empty unit id and wired to the card's listener, so the load started with a
        // default request fails and the listener hides the card.
        il2 loader = new il2("");
        loader.a(new xj2(new ThankYouAdCardListener(thanks, card)));
        new d_2(thanks, loader).a(new e_2.a_2().a());
        idle();
        assertEquals(View.GONE, card.getVisibility());

        SecondSplashActivity second = Robolectric.buildActivity(SecondSplashActivity.class).setup().get();
        idle();
        CardView banner = second.findViewById(R.id.cv_native_ad);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The same check for the second splash: a banner ad with an empty placement id fails to
        // load, and its listener hides the banner card. The listener is given a one-slot
        // LinearLayout array and the ad container.
        NativeBannerAd ad = new NativeBannerAd(second, "");
        NativeAdLayout layout = second.findViewById(R.id.native_banner_ad_container);
        ad.loadAd(ad.buildLoadAdConfig().withAdListener(
                new SecondSplashNativeAdListener(second, banner, ad, second, new LinearLayout[1], layout)).build());
        idle();
        assertEquals(View.GONE, banner.getVisibility());
    }
}
