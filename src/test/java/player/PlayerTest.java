/*
 * Robolectric tests drive the full-screen player through its intents, touch gestures, buttons,
 * menu, dialogs and lifecycle. setUp installs the sample videos, wraps each one as a VideoItem
 * with path and uri set to the file path, and opens the playlist database that the player writes
 * on pause. open(position) launches the player as the video list does, and start keeps the
 * controller for later lifecycle calls. Time moves only through run(ms), and assertAt compares
 * positions within 100 ms. The assertions imply that clip lasts 30000 ms and concert 60000 ms.
 */
package player;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import database.PlaylistManager;
import database.VideoItem;
import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import support.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    List<File> files;
    ArrayList<VideoItem> items = new ArrayList<>();
    ActivityController<HDMXPlayerPlayer> controller;
    PlaylistManager rows;

    @Before
    public void setUp() throws Exception {
        files = Host.installVideos(Host.SAMPLE_VIDEOS);
        for (File f : files) {
            VideoItem v = new VideoItem();
            v.path = v.uri = f.getPath();
            items.add(v);
        }
        rows = new PlaylistManager(RuntimeEnvironment.getApplication());
    }

    HDMXPlayerPlayer open(int position) {
        // These are the same extras the video list sends: FROM videoList, the tapped index and the
        // whole item list.
        return start(new Intent(RuntimeEnvironment.getApplication(), HDMXPlayerPlayer.class).putExtra("FROM", "videoList")
                .putExtra("video_position", position).putParcelableArrayListExtra("video_list", items));
    }

    HDMXPlayerPlayer start(Intent intent) {
        // Each start replaces controller, so later pause, resume and destroy calls act on the
        // newest player.
        controller = Robolectric.buildActivity(HDMXPlayerPlayer.class, intent).setup();
        run(0);
        return controller.get();
    }

    static void run(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static void touch(HDMXPlayerPlayer p, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Each call builds a single-pointer event whose down time equals its event time.
        p.playerView.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    static void swipe(HDMXPlayerPlayer p, float fromX, float toX) {
        touch(p, MotionEvent.ACTION_DOWN, fromX, 200);
        // There is no MOVE event between DOWN and UP, so the gesture code sees only the two end
        // points.
        touch(p, MotionEvent.ACTION_UP, toX, 200);
    }

    static void assertAt(HDMXPlayerPlayer p, int window, long ms) {
        assertEquals(window, p.videoPlayer.c0());
        // The index must match exactly, while the position may be off by up to 100 ms.
        assertEquals(ms, p.videoPlayer.e0(), 100);
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        run(0);
    }

    static void menu(HDMXPlayerPlayer p, int id) {
        p.moreButton.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(id));
        run(0);
    }

    // list play: the tapped video plays and advances, the next follows, the screen closes after the last
    @Test
    public void listPlay() {
        // Index 1 is concert, 60000 ms long. 5000 + 55500 = 60500 puts playback 500 ms into index
        // 2, and 90000 ms more runs past the last item, which finishes the screen.
        HDMXPlayerPlayer p = open(1);
        assertEquals("concert", p.titleText.getText().toString());
        assertTrue(p.videoPlayer.W());
        assertEquals(View.VISIBLE, p.playerRoot.getVisibility());
        run(5000);
        assertAt(p, 1, 5000);
        run(55500);
        assertAt(p, 2, 500);
        assertFalse(p.isFinishing());
        run(90000);
        assertTrue(p.isFinishing());

        // an item still downloading before the opened one is dropped; the opened video still plays
        items.get(0).status = 2;
        // Dropping item 0 shifts the list by one, so trip, opened at index 2, plays at index 1
        // from 0.
        p = open(2);
        assertEquals("trip", p.titleText.getText().toString());
        assertAt(p, 1, 0);
    }

    // resume dialog: Start over with "remember" stores "start"; then no dialog; Resume seeks to the stored position
    @Test
    public void resumeDialog() {
        // A row at 20000 ms for concert makes the player ask first, and until an answer comes the
        // player root stays INVISIBLE.
        rows.addVideo(files.get(1).getPath(), 20000, 33);
        HDMXPlayerPlayer p = open(1);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(Host.texts(d.getWindow().getDecorView()).contains("concert"));
        assertEquals("concert", p.titleText.getText().toString());
        assertEquals(View.INVISIBLE, p.playerRoot.getVisibility());
        // Ticking remember before Start over stores "start" as the resume mode.
        click(d, R.id.cb_resume_dialog);
        click(d, R.id.tv_start_resume_dialog);
        assertFalse(d.isShowing());
        assertAt(p, 1, 0);
        assertTrue(p.videoPlayer.W());
        assertEquals(View.VISIBLE, p.playerRoot.getVisibility());
        assertEquals("start", p.prefs.getResumeMode());

        p = open(1);
        // No new dialog is shown, since the latest one is still the old dialog, and playback
        // begins at 0.
        assertSame(d, ShadowDialog.getLatestDialog());
        assertAt(p, 1, 0);

        // Back in Ask mode, Resume seeks to the stored 20000 and leaves the mode unchanged.
        p.prefs.setResumeMode("Ask");
        p = open(1);
        click(ShadowDialog.getLatestDialog(), R.id.tv_res_resume_dialog);
        assertAt(p, 1, 20000);
        assertTrue(p.videoPlayer.W());
        assertEquals("Ask", p.prefs.getResumeMode());
    }

    // after an automatic move the player follows the video that plays: its title, its progress under its path, Next from it
    @Test
    public void followsAutomaticMove() {
        rows.addVideo(files.get(0).getPath(), 30000, 100);
        HDMXPlayerPlayer p = open(0);
        // 30500 ms from the start crosses clip's 30000 ms end, so playback is 500 ms into concert.
        run(30500);
        assertAt(p, 1, 500);
        assertEquals("concert", p.titleText.getText().toString());
        controller.pause();
        // The pause adds a second row under concert's path instead of overwriting clip's row.
        assertEquals(2, rows.getAllVideos().size());
        assertEquals(files.get(1).getPath(), rows.getAllVideos().get(1).path);
        controller.resume();
        run(0);
        // Next starts from concert, the video now playing, and lands on trip at index 2.
        p.nextButton.performClick();
        run(0);
        assertAt(p, 2, 0);
        assertEquals("trip", p.titleText.getText().toString());
    }

    // paused while the next video still loads: the row of the video that played is updated, none is added
    @Test
    public void pausedWhileNextLoads() {
        rows.addVideo(files.get(0).getPath(), 0, 0);
        // Concert is registered with a 60000 ms length and a 1000 ms preparation delay, so it is
        // still loading when the pause comes at 30500.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(files.get(1).getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 1000));
        open(0);
        run(30500);
        controller.pause();
        // Only clip's row exists, now updated, and no row is added for concert.
        assertEquals(1, rows.getAllVideos().size());
        assertEquals(files.get(0).getPath(), rows.getAllVideos().get(0).path);
    }

    // progress saved on pause: the row (position, percent) and the strip's "position/total" values
    @Test
    public void progressSavedOnPause() {
        HDMXPlayerPlayer p = open(1);
        run(15500);
        controller.pause();
        VideoItem row = rows.getAllVideos().get(0);
        assertEquals(files.get(1).getPath(), row.path);
        assertEquals(15500, row.position, 100);
        // 15500 of 60000 ms is 25.8 percent, stored as 25, so the percent drops its fraction.
        assertEquals(25, row.progress);
        // The strip values are the formatted position and total, read back from the player's
        // preferences.
        assertEquals("0:15", p.prefs.preferences.getString("video_duration", null));
        assertEquals("1:00", p.prefs.preferences.getString("video_total", null));
        controller.resume();
        run(15000);
        controller.pause();
        assertEquals(1, rows.getAllVideos().size());
        // After 30500 ms the same row is updated, and 50.8 percent is stored as 50.
        assertEquals(50, rows.getAllVideos().get(0).progress);
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    // formatTime: hours only when non-zero, seconds padded
    @Test
    public void formatTime() {
        // formatTime needs no lifecycle, so the activity is only built, never created.
        HDMXPlayerPlayer p = Robolectric.buildActivity(HDMXPlayerPlayer.class).get();
        // 3725000 ms is 1 h, 2 min and 5 s. Hours and minutes are not padded, seconds get two
        // digits, and a zero hour is left out.
        assertEquals("1:2:05", p.formatTime(3725000));
        assertEquals("0:59", p.formatTime(59000));
        assertEquals("10:00", p.formatTime(600000));
    }

    // prev/next: moves through the list, stops at both ends; going back to a partly watched video asks
    @Test
    public void prevNext() {
        HDMXPlayerPlayer p = open(1);
        run(2000);
        // After 2000 ms in concert, Next moves to trip at 0. Next on the last item changes
        // nothing.
        p.nextButton.performClick();
        run(0);
        assertAt(p, 2, 0);
        assertTrue(p.videoPlayer.W());
        p.nextButton.performClick();
        assertAt(p, 2, 0);
        // Prev back to concert, which was watched for 2000 ms, raises the resume dialog, and
        // Resume returns to 2000.
        p.prevButton.performClick();
        run(0);
        click(ShadowDialog.getLatestDialog(), R.id.tv_res_resume_dialog);
        assertAt(p, 1, 2000);
        p.prevButton.performClick();
        run(0);
        assertAt(p, 0, 0);
        // Prev on index 0 stays at clip, position 0.
        p.prevButton.performClick();
        assertAt(p, 0, 0);
    }

    // swipe seek: 7 s back/forward past 160 px; not before 0 nor past the end; 160 px does nothing
    @Test
    public void swipeSeek() {
        HDMXPlayerPlayer p = open(0);
        run(10000);
        // A 200 px swipe left, from 250 to 50, moves 10000 back to 3000. A second would reach
        // -4000, so it is skipped rather than clamped to 0.
        swipe(p, 250, 50);
        assertAt(p, 0, 3000);
        swipe(p, 250, 50);
        assertAt(p, 0, 3000);
        // A move of exactly 160 px is ignored, while 161 px seeks 7000 ms forward to 10000.
        swipe(p, 50, 210);
        assertAt(p, 0, 3000);
        swipe(p, 50, 211);
        assertAt(p, 0, 10000);
        // Two swipes reach 24000. A third would land at 31000, past clip's 30000 ms end, so it is
        // skipped.
        swipe(p, 50, 250);
        swipe(p, 50, 250);
        assertAt(p, 0, 24000);
        swipe(p, 50, 250);
        assertAt(p, 0, 24000);
    }

    // brightness on the left, volume on the right, and their clamps
    @Test
    public void brightnessAndVolume() {
        HDMXPlayerPlayer p = open(0);
        // Brightness starts from the system value of 100 out of 255.
        Settings.System.putInt(p.getContentResolver(), "screen_brightness", 100);
        touch(p, MotionEvent.ACTION_DOWN, 50, 300);
        // A 40 px upward move on the left side raises brightness to 165 of 255 and shows the
        // overlay.
        touch(p, MotionEvent.ACTION_MOVE, 50, 260);
        assertEquals(165 / 255f, p.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(View.VISIBLE, p.brightnessCenterLayout.getVisibility());
        // Large moves stop at 1.0, shown as 100, and at 0.01, shown as 1, so the low end is 0.01
        // and not 0.
        touch(p, MotionEvent.ACTION_MOVE, 50, -300);
        assertEquals(1f, p.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(" 100", p.brightnessText.getText().toString());
        touch(p, MotionEvent.ACTION_MOVE, 50, 1200);
        assertEquals(0.01f, p.getWindow().getAttributes().screenBrightness, 0);
        assertEquals(" 1", p.brightnessText.getText().toString());
        // Lifting the finger hides the brightness overlay.
        touch(p, MotionEvent.ACTION_UP, 50, 1200);
        assertEquals(View.GONE, p.brightnessCenterLayout.getVisibility());

        // On stream 3 the same 40 px move on the right side raises volume from 5 to 8, shown as
        // 58. The value then stops at 15 and at 0.
        p.audioManager.setStreamVolume(3, 5, 0);
        touch(p, MotionEvent.ACTION_DOWN, 250, 300);
        touch(p, MotionEvent.ACTION_MOVE, 250, 260);
        assertEquals(8, p.audioManager.getStreamVolume(3));
        assertEquals(" 58", p.volumeText.getText().toString());
        touch(p, MotionEvent.ACTION_MOVE, 250, -300);
        assertEquals(15, p.audioManager.getStreamVolume(3));
        assertEquals(" 100", p.volumeText.getText().toString());
        assertEquals(R.drawable.ic_volume, shadowOf(p.volumeIcon.getDrawable()).getCreatedFromResId());
        touch(p, MotionEvent.ACTION_MOVE, 250, 1200);
        // At 0 the slider is empty, the icon switches to mute and the percent text is hidden.
        assertEquals(0, p.audioManager.getStreamVolume(3));
        assertEquals(0, p.volumeSlider.getProgress());
        assertEquals(R.drawable.ic_volume_mute, shadowOf(p.volumeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, p.volumeText.getVisibility());
    }

    // controls: a tap under 150 ms toggles them, a longer press does nothing, shown ones hide after 4 s
    @Test
    public void controlsToggle() throws Exception {
        HDMXPlayerPlayer p = open(0);
        // A DOWN and UP at the same point with no delay counts as a tap, and it hides the controls
        // that were showing.
        swipe(p, 100, 100);
        assertFalse(p.isControlsVisible());
        touch(p, MotionEvent.ACTION_DOWN, 100, 200);
        // Thread.sleep passes 200 ms of wall time, not looper time, and that longer press does not
        // toggle the controls.
        Thread.sleep(200);
        touch(p, MotionEvent.ACTION_UP, 100, 200);
        assertFalse(p.isControlsVisible());
        run(2000);
        swipe(p, 100, 100);
        assertTrue(p.isControlsVisible());
        // Shown controls survive 3900 ms and are gone at 4000 ms, with all three views hidden.
        run(3900);
        assertTrue(p.isControlsVisible());
        run(100);
        assertEquals(View.GONE, p.controlLayout.getVisibility());
        assertEquals(View.GONE, p.topLayout.getVisibility());
        assertEquals(View.GONE, p.orientationButton.getVisibility());
    }

    // lock: gestures stop (no seek, no controls); unlock brings them back
    @Test
    public void lockAndUnlock() {
        HDMXPlayerPlayer p = open(0);
        run(10000);
        // While locked, neither the seek swipe nor the tap has any effect, and the position stays
        // at 10000.
        p.lockButton.performClick();
        assertFalse(p.isControlsVisible());
        assertEquals(View.VISIBLE, p.unlockButton.getVisibility());
        swipe(p, 250, 50);
        swipe(p, 100, 100);
        assertAt(p, 0, 10000);
        assertFalse(p.isControlsVisible());
        p.unlockButton.performClick();
        assertTrue(p.isControlsVisible());
        assertEquals(View.GONE, p.unlockButton.getVisibility());
        // After unlocking, the same swipe seeks back 7000 ms to 3000.
        swipe(p, 250, 50);
        assertAt(p, 0, 3000);
    }

    // scale button: Fill, Crop, Stretch, Fit, then Fill again; the label hides after 1 s
    @Test
    public void scaleCycle() {
        HDMXPlayerPlayer p = open(0);
        // Modes and labels pair by index: Fill is FILL, Crop is FIXED_HEIGHT, Stretch is ZOOM and
        // Fit is FIXED_WIDTH, and the fifth press wraps to Fill.
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FILL};
        String[] labels = {"Fill", "Crop", "Stretch", "Fit", "Fill"};
        for (int i = 0; i < 5; i++) {
            p.fullscreenButton.performClick();
            assertEquals(modes[i], p.playerView.contentFrame.resizeMode);
            assertEquals(labels[i], p.screenScaleText.getText().toString());
            assertTrue(p.screenScaleText.isShown());
        }
        // The label hides 1000 ms after the last press.
        run(1000);
        assertEquals(View.GONE, p.screenScaleText.getVisibility());
    }

    // screenshot saved under /Foldername; the audio menu item shows the equalizer in rl_player_root
    @Test
    public void screenshotAndEqualizer() {
        HDMXPlayerPlayer p = open(0);
        p.screenshotButton.performClick();
        // One press leaves exactly one non-empty jpg in the Foldername directory under external
        // storage.
        File[] shots = new File(Environment.getExternalStorageDirectory(), "Foldername").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().endsWith(".jpg") && shots[0].length() > 0);
        // The child count is taken first, so the equalizer can be found as the single view the
        // audio item appends.
        int children = p.playerRoot.getChildCount();
        menu(p, R.id.action_audio);
        assertEquals(children + 1, p.playerRoot.getChildCount());
        assertTrue(p.playerRoot.getChildAt(children).isShown());
    }

    // a source that can't be played: the error dialog, whose OK closes the screen
    @Test
    public void errorDialog() {
        // No file exists at this path, so playback fails. The dialog cannot be cancelled, and OK
        // closes it and finishes the screen.
        items.get(0).path = items.get(0).uri = "/sdcard/none/bad.mp4";
        HDMXPlayerPlayer p = open(0);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Can't play this video", shadowOf(d).getMessage().toString());
        assertFalse(shadowOf(d).isCancelable());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        run(0);
        assertFalse(d.isShowing());
        assertTrue(p.isFinishing());
    }

    // opening a video from another app: file and MediaStore content URIs; an unknown id gives no player
    @Test
    public void openFromOtherApp() {
        // For a file Uri, the title is the file name without its extension.
        HDMXPlayerPlayer p = start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(files.get(0)), "video/mp4"));
        assertEquals("clip", p.titleText.getText().toString());
        assertTrue(p.videoPlayer.W());
        // MediaStore id 2 resolves to concert's path in searchUrl. Id 9 matches nothing, so no
        // player is created.
        p = start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/2"), "video/*"));
        assertEquals("concert", p.titleText.getText().toString());
        assertEquals(files.get(1).getPath(), p.searchUrl);
        assertTrue(p.videoPlayer.W());
        p = start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/9"), "video/*"));
        assertNull(p.videoPlayer);
        // a downloads document whose id is no number: no player, and the screen's controls still answer
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.name = "Downloads";
        downloads.packageName = p.getPackageName();
        shadowOf(p.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(p.getPackageManager()).addIntentFilterForProvider(new ComponentName(p, "Downloads"), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        p = start(new Intent(Intent.ACTION_VIEW).setDataAndType(DocumentsContract.buildDocumentUri(downloads.authority, "raw:" + files.get(0)), "video/mp4"));
        assertNull(p.videoPlayer);
        // Even with no player, the lock button still shows the unlock button.
        p.lockButton.performClick();
        assertEquals(View.VISIBLE, p.unlockButton.getVisibility());
    }

    // shake: a shake pauses the video and the next plays it again; the screen's destroy lets the sensor go
    @Test
    public void shakeTogglesPlay() {
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // The accelerometer is added before open() so that the player can register on it while the
        // screen is set up.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        HDMXPlayerPlayer p = open(0);
        // A reading of 30 on the x axis counts as a shake and pauses playback.
        SensorEvent shake = SensorEventBuilder.newBuilder(accelerometer, new float[]{30, 0, 0}).build();
        shadowOf(sensors).sendSensorEventToListeners(shake);
        assertFalse(p.videoPlayer.W());
        assertEquals(View.VISIBLE, p.playButton.getVisibility());
        // Both events arrive at the same simulated time; resetting lastShakeTime to 0 lets the
        // second one act and resume playback.
        p.shakeListener.lastShakeTime = 0;
        shadowOf(sensors).sendSensorEventToListeners(shake);
        assertTrue(p.videoPlayer.W());
        controller.pause().stop().destroy();
        // After destroy, no sensor listener is left.
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }
}
