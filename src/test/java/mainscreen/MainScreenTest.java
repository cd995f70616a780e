/*
 * Robolectric tests drive the main folder screen from end to end. setUp installs the sample
 * videos, and each test then calls open() to build the activity and drain the main looper before
 * it touches any views. The helpers share the controller and main fields, so open() must run
 * before row, folders, menu or started. Popup menus are driven by clicking the anchor and then
 * calling the latest shadowed popup's listener with the wanted item. Alert dialogs are driven by
 * clicking a button of the latest one shown. Both helpers then idle the looper, so posted work
 * settles before the assertions run.
 */
package mainscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import database.PlaylistManager;
import database.VideoItem;
import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;
import helpers.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import support.Host;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    Application app = RuntimeEnvironment.getApplication();
    List<File> videos;
    ActivityController<HDMXPlayerMainActivity> controller;
    HDMXPlayerMainActivity main;

    @Before
    public void setUp() throws Exception {
        // allSelected is a static field on the activity class, and selectAllAndDelete checks it.
        // Without this reset, its value would carry over from one test into the next.
        HDMXPlayerMainActivity.allSelected = false;
        // The returned files keep SAMPLE_VIDEOS order. Index 0 is the lone Camera video, index 1
        // is concert in Movies, and index 2 is trip.mp4 in Movies, as the delete and rename tests
        // show.
        videos = Host.installVideos(Host.SAMPLE_VIDEOS);
    }

    void open() {
        // setup() runs create, start, postCreate, resume and visible, so the list is built before
        // idle() runs any work the screen posted.
        controller = Robolectric.buildActivity(HDMXPlayerMainActivity.class).setup();
        main = controller.get();
        idle();
    }

    static void idle() {
        // In paused looper mode, posted runnables wait in a queue. idle() runs every task that is
        // due now without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(int i) {
        // Children of the list's content view follow row order, so row(1) is Movies given the
        // order asserted in foldersWithCounts.
        return main.mainList.content.getChildAt(i);
    }

    List<String> folders() {
        // Each folder contributes two entries, its name and then its count line, as the assertions
        // below expect.
        return Host.texts(main.mainList);
    }

    static void press(int button) {
        // Only the most recent alert dialog can be reached, so this must follow the click that
        // opened the wanted dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    void menu(View anchor, int item) {
        anchor.performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The shadow returns the listener the screen registered, and calling it with the found
        // item skips rendering the menu.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        idle();
    }

    String started() {
        // getNextStartedActivity takes the queued intent off the queue, so each call sees the next
        // start, or null if there is none.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    // Folder list with counts; a row opens that folder's video list.
    @Test
    public void foldersWithCounts() {
        open();
        // There is one Camera file and two Movies files, each folder listed as its name followed
        // by a count line.
        assertEquals(asList("Camera", "1 Videos", "Movies", "2 Videos"), folders());
        row(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HDMXPlayerVideoList.class.getName(), next.getComponent().getClassName());
        // mName carries the folder name to the video list, which is the same extra
        // SheetsAndPartsTest passes by hand.
        assertEquals("Movies", next.getStringExtra("mName"));
    }

    // Pull to refresh: a file added meanwhile shows up, and the spinner stops.
    @Test
    public void pullToRefresh() throws Exception {
        open();
        // The file goes into a new Clips folder after the screen has loaded, so only a rescan can
        // make it appear.
        File added = new File(Environment.getExternalStorageDirectory(), "Clips/new.mp4");
        added.getParentFile().mkdirs();
        added.createNewFile();
        long t = SystemClock.uptimeMillis();
        // This is a vertical drag at x 50 from y 10 down to 600, with all three events sharing one
        // down time.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 600}}) {
            main.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
        }
        // Idling lets the refresh finish its rescan before the folder list and the spinner are
        // checked.
        idle();
        assertEquals(asList("Camera", "1 Videos", "Clips", "1 Videos", "Movies", "2 Videos"), folders());
        assertFalse(main.refreshLayout.isRefreshing());
    }

    // Search by part of a name, ignoring case, and open the result in the player.
    @Test
    public void searchAndOpen() throws Exception {
        // A second name containing RIP in capitals sits beside trip.mp4, so the query Rip must
        // match both names regardless of case.
        new File(videos.get(2).getParentFile(), "TRIP2.mp4").createNewFile();
        open();
        main.openSearchButton.performClick();
        // Opening search disables pull to refresh, and closing it at the end of the test enables
        // it again.
        assertFalse(main.refreshLayout.isEnabled());
        main.searchField.setText("Rip");
        // TRIP2.mp4 is result 0, so trip.mp4 is result 1, which the click below relies on.
        assertEquals("TRIP2.mp4", Host.texts(main.searchList).get(0));
        assertEquals(2, main.searchResults.size());
        assertEquals(View.GONE, main.mainList.getVisibility());
        // The click goes to the card inside result 1, and the extra checked below confirms that
        // this is videos.get(2).
        main.searchList.content.getChildAt(1).findViewById(R.id.cv_row_videoList).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("main_search", next.getStringExtra("FROM"));
        assertEquals(videos.get(2).getAbsolutePath(), next.getStringExtra("video_url_search"));
        // Clearing the query hides the results and shows the folder list again, while the search
        // bar stays open until its back button is pressed.
        main.searchField.setText("");
        assertEquals(View.GONE, main.searchList.getVisibility());
        assertEquals(View.VISIBLE, main.mainList.getVisibility());
        main.searchBackButton.performClick();
        assertEquals(View.GONE, main.searchLayout.getVisibility());
        assertTrue(main.refreshLayout.isEnabled());
    }

    // Last-played strip with "position/total" from the player's values; hidden once the path matches no video.
    @Test
    public void lastPlayedStrip() {
        // The path and both duration strings are stored before open(). Later, a pause and resume
        // makes the screen read the path again.
        new PreferenceHelper(app).setLastPlayed(videos.get(1).getAbsolutePath());
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("video_duration", "00:20").putString("video_total", "01:00").commit();
        open();
        // The strip shows the file name without its .mp4 extension.
        assertEquals(asList("concert", "00:20/01:00"), Host.texts(main.playerLayout));
        main.playerLayout.performClick();
        assertEquals(HDMXPlayerPlayer.class.getName(), started());
        new PreferenceHelper(app).setLastPlayed("/nowhere/lost.mp4");
        // After the resume, the stored path matches no installed video, so the strip is hidden.
        controller.pause().resume();
        assertEquals(View.GONE, main.playerLayout.getVisibility());
    }

    // Action mode: row toggles, select all (each folder once, also after a hand-picked one; twice deselects), delete with
    // cancel keeps files, with confirm removes them and leaves no folder rows.
    @Test
    public void selectAllAndDelete() {
        open();
        // The toolbar item action_main_ enters action mode, which shows actionModeLayout.
        menu(main.toolbarImage, R.id.action_main_);
        assertEquals(View.VISIBLE, main.actionModeLayout.getVisibility());
        row(0).performClick();
        // The count text has two spaces before "items". A second tap on the same row deselects it
        // and shows the zero_item string instead of a count.
        assertEquals("1  items selected", main.selectedCountText.getText().toString());
        row(0).performClick();
        assertEquals(app.getString(R.string.zero_item), main.selectedCountText.getText().toString());
        // Row 0 is picked by hand before select all, so the next check proves each folder is
        // counted once: 2 paths, not 3.
        row(0).performClick();
        menu(main.actionMoreButton, R.id.action_list_action_selectall);
        assertEquals(2, main.selectedPaths.size());
        // Select all acts as a toggle: the second use clears every path and the third selects both
        // folders again.
        menu(main.actionMoreButton, R.id.action_list_action_selectall);
        assertTrue(main.selectedPaths.isEmpty());
        menu(main.actionMoreButton, R.id.action_list_action_selectall);
        assertEquals("2  items selected", main.selectedCountText.getText().toString());
        assertTrue(((CheckBox) row(1).findViewById(R.id.cb_row_folder)).isChecked());
        main.actionDeleteButton.performClick();
        // Cancelling must leave every file on disk, clear the selection, reset the static flag and
        // leave action mode.
        press(AlertDialog.BUTTON_NEGATIVE);
        for (File f : videos) {
            assertTrue(f.exists());
        }
        assertTrue(main.selectedPaths.isEmpty());
        assertFalse(HDMXPlayerMainActivity.allSelected);
        assertEquals(View.GONE, main.actionModeLayout.getVisibility());
        // A fresh action mode with everything selected is confirmed this time, and all three files
        // are deleted.
        menu(main.toolbarImage, R.id.action_main_);
        menu(main.actionMoreButton, R.id.action_list_action_selectall);
        main.actionDeleteButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        for (File f : videos) {
            assertFalse(f.exists());
        }
        // With no folders left, the empty-state text shows and the list holds no text at all.
        assertEquals(View.VISIBLE, main.noVideoText.getVisibility());
        assertTrue(Host.texts(main.mainList).isEmpty());
    }

    // Delete on the card before any grant: one hint for all the selected folders; after the grant each of them goes, counted, and the list reloads.
    @Test
    public void cardDeleteAfterGrant() {
        // The returned tree Uri is later handed back as the result of the grant request.
        Uri tree = Host.installCard();
        open();
        // split("/") gives an empty element 0 for the leading slash, so element 2 is the second
        // directory name in the path. Setting it as storageRoot places the selected folders on the
        // card.
        main.storageRoot = videos.get(0).getPath().split("/")[2];
        menu(main.toolbarImage, R.id.action_main_);
        menu(main.actionMoreButton, R.id.action_list_action_selectall);
        main.actionDeleteButton.performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        // After confirming, exactly one dialog is showing, the hint, even though two folders are
        // selected, and no file has been touched yet.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        assertTrue(videos.get(0).exists());
        // The hint's yes button starts the grant request. That same intent is fed back with
        // RESULT_OK and the tree, and the files are already gone before any idle.
        main.hintDialog.findViewById(R.id.tv_sdcard_hint_yes).performClick();
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(tree));
        for (File f : videos) {
            assertFalse(f.exists());
        }
        idle();
        // The toast reports 2, matching the two selected folders rather than the three deleted
        // files.
        assertEquals("2 Video Is Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(folders().isEmpty());
    }

    // Folder sheet: shows the folder, hides rename and properties; its Delete row asks, then deletes that folder only.
    @Test
    public void folderSheetDelete() {
        open();
        // The more button on the Movies row opens the folder sheet, which is read back as the
        // latest dialog.
        row(1).findViewById(R.id.img_row_more).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Movies", ((TextView) sheet.findViewById(R.id.tv_bottomScreen_name)).getText().toString());
        assertEquals(View.GONE, sheet.findViewById(R.id.lv_bottomSheet_rename).getVisibility());
        assertEquals(View.GONE, sheet.findViewById(R.id.lv_properties_main).getVisibility());
        // Here the row with id lv_share_vList acts as Delete: the click closes the sheet and
        // raises the confirmation that press answers.
        sheet.findViewById(R.id.lv_share_vList).performClick();
        idle();
        assertFalse(sheet.isShowing());
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(videos.get(0).exists());
        // Only the two Movies files go, and Camera stays as the only row left.
        assertFalse(videos.get(1).exists() || videos.get(2).exists());
        assertEquals(asList("Camera", "1 Videos"), folders());
    }

    // Folder rename through the rename handler; an empty name is refused.
    @Test
    public void renameFolder() {
        open();
        // A name made of one space is refused just like an empty one, and nothing on disk changes.
        rename(" ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(videos.get(2).exists());
        rename("Films");
        // The rename moves the folder's files, so trip.mp4 now sits under Films and its old path
        // is gone.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Films/trip.mp4").exists());
        assertFalse(videos.get(2).exists());
        assertEquals(asList("Camera", "1 Videos", "Films", "2 Videos"), folders());
    }

    void rename(String name) {
        // The rename handler is called directly with the key rename_main and row index 1, skipping
        // the sheet. Its dialog view is an EditText filled with the folder's current name.
        main.onMainAction("rename_main", 1);
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("Movies", field.getText().toString());
        field.setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    // A stored row whose file is gone is removed when the main screen opens; one whose file exists stays.
    @Test
    public void staleRowsRemoved() {
        PlaylistManager db = new PlaylistManager(app);
        // One stored row points at an installed file and one at a path with no file behind it, so
        // opening the screen must prune only the second.
        db.addVideo(videos.get(0).getAbsolutePath(), 1000, 10);
        db.addVideo("/nowhere/old.mp4", 2000, 20);
        open();
        List<VideoItem> rows = db.getAllVideos();
        assertEquals(1, rows.size());
        assertEquals(videos.get(0).getAbsolutePath(), rows.get(0).path);
    }
}
