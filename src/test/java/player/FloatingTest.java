/*
 * Robolectric tests cover the floating player service and the hand-off between it and the
 * full-screen player. setUp wraps each sample video as a VideoItem whose path and uri are both the
 * file path, takes concert at index 1 as the main video, and clears the static isRunning flag.
 * startService starts the service at 20000 ms on list index 1 and runs the looper once. run(ms)
 * then moves the paused looper's clock, so playback and timers advance only when a test says so.
 * savedRow requires exactly one database row, for concert.
 */
package player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import database.PlaylistManager;
import database.VideoItem;
import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;
import helpers.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.Host;
import v4.d0_2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FloatingTest {
    ArrayList<VideoItem> items = new ArrayList<>();
    String concert;
    ShadowApplication app;
    ServiceController<HDMXPlayerFloatingService> controller;
    HDMXPlayerFloatingService service;

    @Before
    public void setUp() throws Exception {
        // backToFullPlayer sets this static flag, so it is cleared here to keep tests independent.
        HDMXPlayerFloatingService.isRunning = false;
        for (File f : Host.installVideos(Host.SAMPLE_VIDEOS)) {
            VideoItem v = new VideoItem();
            v.path = v.uri = f.getPath();
            items.add(v);
        }
        concert = items.get(1).path;
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    void startService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDMXPlayerFloatingService.class)
                .putExtra("video_url", concert).putExtra("video_duration", 20000L).putExtra("v_position", 1);
        // startCommand passes flags 0 and start id 1; the second start in secondStartReplacesVideo
        // uses start id 2.
        controller = Robolectric.buildService(HDMXPlayerFloatingService.class, intent).create().startCommand(0, 1);
        service = controller.get();
        run(0);
    }

    static void run(long ms) {
        // idleFor moves the simulated clock by ms and runs everything due in that span, while
        // run(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void drag(SeekBar bar, int value) {
        Bundle args = new Bundle();
        // The accessibility set-progress action changes the bar as a user change would, so the
        // service's seek listener fires. The value is passed as a float.
        args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, value);
        assertTrue(bar.performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args));
    }

    VideoItem savedRow() {
        List<VideoItem> rows = new PlaylistManager(RuntimeEnvironment.getApplication()).getAllVideos();
        // Requiring exactly one row makes a save that adds a second row for the same video fail
        // here.
        assertEquals(1, rows.size());
        assertEquals(concert, rows.get(0).path);
        return rows.get(0);
    }

    // "Play in popup": asks for the overlay permission, then starts the service with the video and position and closes
    @Test
    public void popupMenuStartsFloatingPlayer() {
        // The player opens concert, and after run(20000) the position handed on should be about
        // 20000.
        ActivityController<HDMXPlayerPlayer> c = Robolectric.buildActivity(HDMXPlayerPlayer.class,
                new Intent(RuntimeEnvironment.getApplication(), HDMXPlayerPlayer.class).putExtra("FROM", "videoList")
                        .putExtra("video_position", 1).putParcelableArrayListExtra("video_list", items)).setup();
        HDMXPlayerPlayer p = c.get();
        run(20000);
        p.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_others));
        // Without overlay permission, the menu item only asks for the permission: no service
        // starts and the player stays open.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(p).getNextStartedActivity().getAction());
        assertNull(app.getNextStartedService());
        assertFalse(p.isFinishing());

        // Once the permission is granted, a pause and resume makes the player start the service
        // and then finish.
        ShadowSettings.setCanDrawOverlays(true);
        c.pause().resume();
        Intent intent = app.getNextStartedService();
        assertEquals(HDMXPlayerFloatingService.class.getName(), intent.getComponent().getClassName());
        assertEquals(concert, intent.getStringExtra("video_url"));
        assertEquals(20000, intent.getLongExtra("video_duration", 0), 100);
        assertEquals(1, intent.getIntExtra("v_position", 0));
        assertTrue(p.isFinishing());
    }

    // floating player: opens at the popup size, plays from the position; play/pause, seek, volume and size controls; closes itself at the end
    @Test
    public void floatingControls() {
        startService();
        // The 20000 from the video_duration extra becomes the starting position, within 100 ms.
        assertEquals(20000, service.exoPlayer.e0(), 100);
        assertTrue(service.exoPlayer.W());
        assertEquals("concert.mp4", service.tv_floating_name.getText().toString());
        // The bar's maximum is concert's length of 60000 ms, so 3000 ms of play brings progress to
        // about 23000.
        assertEquals(60000, service.progSeekbar.getMax());
        run(3000);
        assertEquals(23000, service.progSeekbar.getProgress(), 1000);

        // Pause and play swap which of the two buttons is visible, so exactly one of them is shown
        // at a time.
        service.img_pause_popUp.performClick();
        assertFalse(service.exoPlayer.W());
        assertEquals(View.VISIBLE, service.img_play_popUp.getVisibility());
        assertEquals(View.GONE, service.img_pause_popUp.getVisibility());
        service.img_play_popUp.performClick();
        assertTrue(service.exoPlayer.W());
        assertEquals(View.GONE, service.img_play_popUp.getVisibility());
        assertEquals(View.VISIBLE, service.img_pause_popUp.getVisibility());

        drag(service.progSeekbar, 40000);
        // The seek is exact, with no tolerance. The volume bar writes stream 3, the music stream,
        // so 9 reads back.
        assertEquals(40000, service.exoPlayer.e0());
        drag(service.seek_volume_popUp, 9);
        assertEquals(9, service.audioManager.getStreamVolume(3));

        int screen = service.getResources().getDisplayMetrics().widthPixels;
        float density = service.getResources().getDisplayMetrics().density;
        // The window opens at 240 by 135 dp, converted with the display density and rounded.
        assertEquals(Math.round(240 * density), service.floatingView.getWidth());
        assertEquals(Math.round(135 * density), service.floatingView.getHeight());
        // The size button toggles the width. The first press sets the full screen width with a
        // 16:9 height; for a 1080 px wide screen that is 1080 by 607, by integer division. The
        // second press sets half the screen width.
        service.img_screenSize_popUp.performClick();
        run(0);
        assertEquals(screen, service.layoutParams.width);
        assertEquals(screen * 9 / 16, service.layoutParams.height);
        service.img_screenSize_popUp.performClick();
        run(0);
        assertEquals(screen / 2, service.layoutParams.width);

        assertFalse(shadowOf(service).isStoppedBySelf());
        // From the seek to 40000, 20100 ms more passes the 60000 ms end, and the service then
        // stops itself.
        run(20100);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // a second start plays the new video in the same window and lets the first player go
    @Test
    public void secondStartReplacesVideo() {
        startService();
        // The first player is kept so it can be checked after the second start; afterwards the
        // service's field holds another player.
        d0_2 first = service.exoPlayer;
        // withIntent replaces the intent the controller delivers, and this one carries only
        // video_url for clip.
        controller.withIntent(new Intent(service, HDMXPlayerFloatingService.class).putExtra("video_url", items.get(0).path)).startCommand(0, 2);
        run(0);
        assertFalse(first.W());
        assertTrue(service.exoPlayer.W());
        assertEquals("clip.mp4", service.tv_floating_name.getText().toString());
    }

    // close: the position is saved, the service stops and its window goes
    @Test
    public void closeSavesAndStops() {
        startService();
        service.img_close_popUp.performClick();
        // The close saves position 20000 and progress 33, the whole percent of 20000 out of 60000.
        VideoItem row = savedRow();
        assertEquals(20000, row.position, 100);
        assertEquals(33, row.progress);
        assertTrue(shadowOf(service).isStoppedBySelf());
        // The service has asked to stop, but its window stays attached until destroy runs through
        // the controller.
        assertTrue(service.floatingView.isAttachedToWindow());
        controller.destroy();
        assertFalse(service.floatingView.isAttachedToWindow());
    }

    // back to full: saves, marks isRunning, opens the player FROM popUp as a new task, which resumes there without asking
    @Test
    public void backToFullPlayer() {
        // The list is stored first because the intent built on return carries only an index into
        // it.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).saveVideoList(items);
        startService();
        run(10000);
        service.img_backToActivity_popUp.performClick();
        // After 10000 ms more, the single saved row holds about 30000.
        assertEquals(30000, savedRow().position, 100);
        assertTrue(HDMXPlayerFloatingService.isRunning);
        assertTrue(shadowOf(service).isStoppedBySelf());
        Intent intent = app.getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals("popUp", intent.getStringExtra("FROM"));
        assertEquals(1, intent.getIntExtra("video_position_service", 0));
        // A service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        HDMXPlayerPlayer p = Robolectric.buildActivity(HDMXPlayerPlayer.class, intent).setup().get();
        run(0);
        // No resume dialog appears even though a row exists: coming FROM popUp goes straight to
        // the saved 30000.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, p.videoPlayer.c0());
        assertEquals(30000, p.videoPlayer.e0(), 100);
        assertTrue(p.videoPlayer.W());
    }
}
