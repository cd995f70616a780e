/*
 * Robolectric tests drive the folder video list screen through its views and check the rows,
 * player launches, the list/grid toggle, the row sheet's properties, rename and delete, selection,
 * sharing and back. setUp clears a static select-all flag, installs three sample videos and
 * rewrites two of them so their sizes and bytes are known. Each test calls open first, which
 * starts the activity for a folder and stores it in list. The click helpers act on that stored
 * activity, so they only work after open. Every helper idles the main looper after acting, so
 * posted work finishes before the assertions run.
 */
package videolist;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.GridLayoutManager;

import database.PlaylistManager;
import database.VideoItem;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import support.Host;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoListTest {
    /**
     * The installed videos in the order Host.installVideos returns them; the tests expect clip in
     * a camera folder and concert and trip in Movies.
     */
    File clip, concert, trip;
    /**
     * Holds the activity from the latest open; reopening replaces it, so later helpers act only on
     * the newest screen.
     */
    HDMXPlayerVideoList list;

    @Before
    public void setUp() throws Exception {
        // The flag is static and outlives any one activity, so it is cleared before each test to
        // keep select-all state from one test out of the next.
        HDMXPlayerVideoList.selectAllActive = false;
        List<File> files = Host.installVideos(Host.SAMPLE_VIDEOS);
        clip = files.get(0);
        concert = files.get(1);
        trip = files.get(2);
        // 1000 zero bytes for concert and the 10 bytes of "trip-bytes" give known sizes: 1000
        // alone, 1010 summed, and content the share test reads back.
        Files.write(concert.toPath(), new byte[1000]);
        Files.write(trip.toPath(), "trip-bytes".getBytes());
    }

    HDMXPlayerVideoList open(String folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDMXPlayerVideoList.class)
                .putExtra("FROM", "main_page").putExtra("mName", folder);
        // setup() runs create, start, resume and visible, so the views are attached and clickable
        // when this returns.
        list = Robolectric.buildActivity(HDMXPlayerVideoList.class, intent).setup().get();
        idle();
        return list;
    }

    static void idle() {
        // Runs every task on the main looper that is due now, so posted work completes before the
        // next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first in child order, so matches come out in item order, even in grid mode
     * where cells sit inside per-line layouts.
     */
    static void find(View v, int id, List<View> out) {
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    void tap(int id, int row) {
        List<View> out = new ArrayList<>();
        // row indexes the matches, so row 1 is the second item; an index past the end throws
        // IndexOutOfBoundsException.
        find(list.recyclerView, id, out);
        out.get(row).performClick();
        idle();
    }

    void menu(int anchor, int item) {
        list.findViewById(anchor).performClick();
        // The latest popup is the one the anchor click just showed; its listener is called
        // directly, so the item never has to be shown on screen.
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        idle();
    }

    AlertDialog sheetRow(int row, int action) {
        tap(R.id.img_row_more_videoList, row);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(action).performClick();
        idle();
        assertFalse(sheet.isShowing());
        // If the action opened no alert dialog, this returns an older dialog or null instead.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    Intent playerIntent(int row) {
        tap(R.id.cv_row_videoList, row);
        // getNextStartedActivity takes the intent off the queue, so each launch is seen only once.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(HDMXPlayerPlayer.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    // Rows: the folder's videos with their durations, only that folder's (name matched ignoring case).
    @Test
    public void rowsOfTheFolder() {
        open("Movies");
        // Two texts per row, name then duration, in list order: 1:00 for concert and 1:30 for
        // trip.
        assertEquals(Arrays.asList("concert.mp4", "1:00", "trip.mp4", "1:30"), Host.texts(list.recyclerView));
        assertEquals("Movies", list.toolbarTitleText.getText().toString());
        open("camera");
        assertEquals(Arrays.asList("clip.mp4", "0:30"), Host.texts(list.recyclerView));
    }

    // A row tap opens the player with FROM videoList, the folder's list and the tapped position.
    @Test
    public void rowTapOpensPlayer() {
        open("Movies");
        Intent intent = playerIntent(1);
        assertEquals("videoList", intent.getStringExtra("FROM"));
        // Position 1 is trip, the second of the two Movies items sent in video_list.
        assertEquals(1, intent.getIntExtra("video_position", -1));
        ArrayList<VideoItem> items = intent.getParcelableArrayListExtra("video_list");
        assertEquals(2, items.size());
        assertEquals(concert.getPath(), items.get(0).uri);
        assertEquals(trip.getPath(), items.get(1).uri);
    }

    // A stored progress row gives its item the stored position and progress; others start at 0.
    @Test
    public void storedProgressGoesToPlayer() {
        // The progress row is stored before open, so the list can read it while loading.
        new PlaylistManager(RuntimeEnvironment.getApplication()).addVideo(trip.getPath(), 45000, 50);
        open("Movies");
        ArrayList<VideoItem> items = playerIntent(1).getParcelableArrayListExtra("video_list");
        assertEquals(45000, items.get(1).position);
        assertEquals(50, items.get(1).progress);
        // 90000 ms is the 1:30 shown in trip's row.
        assertEquals(90000, items.get(1).duration);
        assertEquals(0, items.get(0).position);
        assertEquals(Arrays.asList("concert.mp4", "1:00", "trip.mp4", "1:30"), Host.texts(list.recyclerView));
    }

    // The toggle switches list and grid, and a new video list opens in the last mode.
    @Test
    public void layoutToggleIsRemembered() {
        open("Movies").layoutToggleButton.performClick();
        assertTrue(list.recyclerView.layoutManager instanceof GridLayoutManager);
        assertFalse(list.adapter.isList);
        // Each item carries the layout as its viewType: 4 in grid mode, 1 in list mode.
        assertEquals(4, list.videoList.get(0).viewType);
        // A fresh activity also starts in grid mode, so the choice is kept outside the activity
        // instance.
        assertTrue(open("Movies").recyclerView.layoutManager instanceof GridLayoutManager);
        assertEquals(Arrays.asList("concert.mp4", "1:00", "trip.mp4", "1:30"), Host.texts(list.recyclerView));
        // list now refers to the reopened activity; switching back to list mode there must persist
        // as well.
        list.layoutToggleButton.performClick();
        assertFalse(list.recyclerView.layoutManager instanceof GridLayoutManager);
        assertTrue(open("Movies").adapter.isList);
        assertEquals(1, list.videoList.get(0).viewType);
    }

    // Sheet → Properties: the dialog shows name, location, date and size of that video.
    @Test
    public void propertiesOfOne() {
        open("Movies");
        AlertDialog dialog = sheetRow(0, R.id.lv_properties_main);
        List<String> texts = Host.texts(dialog.getWindow().getDecorView());
        // The size text is the 1000 bytes written in setUp, formatted for the activity; the date
        // uses the default date format.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("concert.mp4", concert.getAbsolutePath(),
                DateFormat.getDateInstance().format(new Date(concert.lastModified())),
                Formatter.formatFileSize(list, 1000))));
    }

    // Action mode → select all → Properties: the count and the summed size; one selected shows its own details; none, a message.
    @Test
    public void propertiesOfSeveral() {
        open("Movies");
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_properties);
        // Before action mode, asking for properties with nothing selected only shows a toast.
        assertEquals("No Video Selected", ShadowToast.getTextOfLatestToast());
        menu(R.id.img_toolbarList_more, R.id.action_list_select);
        // In select mode a row tap selects trip instead of opening the player.
        tap(R.id.cv_row_videoList, 1);
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_properties);
        assertEquals("trip.mp4", list.nameText.getText().toString());
        // A single selection fills the one-video fields and hides the multi-video section.
        assertEquals(View.GONE, list.multiPropsLayout.getVisibility());
        list.actionCloseButton.performClick();
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_properties);
        List<String> texts = Host.texts(list.multiPropsDialog.getWindow().getDecorView());
        // 2 is the count; 1010 is concert's 1000 bytes plus the 10 bytes of "trip-bytes".
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2", Formatter.formatFileSize(list, 1010))));
        assertFalse(texts.contains("trip.mp4"));
    }

    // Sheet → Rename keeps the extension and relists; an empty name is refused with a message.
    @Test
    public void renameKeepsExtensionAndRefusesEmpty() {
        open("Movies");
        AlertDialog dialog = sheetRow(0, R.id.lv_bottomSheet_rename);
        EditText et = dialog.findViewById(R.id.et);
        assertEquals("concert", et.getText().toString());
        // A name of spaces only counts as empty.
        et.setText("  ");
        dialog.findViewById(R.id.tv_rename).performClick();
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        // A refused name leaves the file in place and the dialog open.
        assertTrue(concert.exists() && dialog.isShowing());
        et.setText("show");
        dialog.findViewById(R.id.tv_rename).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(concert.exists());
        assertTrue(new File(concert.getParentFile(), "show.mp4").exists());
        // Both the model list and the shown rows must carry the new name.
        assertEquals(Arrays.asList("show.mp4", "trip.mp4"), list.videoList.stream().map(v -> new File(v.path).getName()).toList());
        assertTrue(Host.texts(list.recyclerView).contains("show.mp4"));
    }

    // Sheet → Delete asks first: cancel keeps the file and row, confirm removes both.
    @Test
    public void deleteFromSheet() {
        open("Movies");
        AlertDialog dialog = sheetRow(0, R.id.lv_share_vList);
        assertEquals("Delete", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(concert.exists());
        // Still two rows of name and duration, so four texts in all.
        assertEquals(4, Host.texts(list.recyclerView).size());
        // The cancelled dialog is gone, so the sheet is opened again for the confirm path.
        dialog = sheetRow(0, R.id.lv_share_vList);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(concert.exists());
        assertTrue(trip.exists());
        assertEquals(Arrays.asList("trip.mp4", "1:30"), Host.texts(list.recyclerView));
        // The remaining row opens the player at its index in the list sent with it.
        assertEquals(0, playerIntent(0).getIntExtra("video_position", -1));
    }

    // Share of the selected videos: ACTION_SEND_MULTIPLE with content URIs that read back the files.
    @Test
    public void shareSelected() throws Exception {
        open("Movies");
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_share);
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, intent.getAction());
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("content", uris.get(1).getScheme());
        // Reading through the content resolver proves the URI resolves back to trip's file and the
        // bytes setUp wrote.
        try (InputStream in = list.getContentResolver().openInputStream(uris.get(1))) {
            assertEquals("trip-bytes", new String(in.readAllBytes()));
        }
    }

    // Action mode: a row tap selects and unselects with the count, select all toggles (each item once, also after a
    // hand-picked one), delete with none selected says so.
    @Test
    public void actionModeSelection() {
        open("Movies");
        menu(R.id.img_toolbarList_more, R.id.action_list_select);
        assertEquals(View.VISIBLE, list.actionModeLayout.getVisibility());
        tap(R.id.cv_row_videoList, 0);
        // The expected texts differ in spacing, two spaces before items above zero and one at
        // zero, and assertEquals compares them exactly.
        assertEquals("1  items selected", list.selectedCountText.getText().toString());
        // A tap in action mode only selects and starts no activity.
        assertNull(shadowOf(list).getNextStartedActivity());
        tap(R.id.cv_row_videoList, 0);
        assertEquals("0 items selected", list.selectedCountText.getText().toString());
        // Row 0 is picked by hand first, so select all must not add it again: two items, not
        // three.
        tap(R.id.cv_row_videoList, 0);
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        assertEquals("2  items selected", list.selectedCountText.getText().toString());
        assertEquals(2, list.selectedVideos.size());
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        assertEquals("0 items selected", list.selectedCountText.getText().toString());
        assertTrue(list.selectedVideos.isEmpty());
        list.actionDeleteButton.performClick();
        // Confirming with nothing selected shows a toast, deletes no file and leaves action mode.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("No video selected, no video delete", ShadowToast.getTextOfLatestToast());
        assertTrue(concert.exists() && trip.exists());
        assertEquals(View.GONE, list.actionModeLayout.getVisibility());
    }

    // Back closes the screen, leaving action mode.
    @Test
    public void backCloses() {
        open("Movies");
        // Select all sets the static flag that back must clear.
        menu(R.id.img_tbVideoList_actionMore, R.id.action_list_action_selectall);
        list.backButton.performClick();
        assertTrue(list.isFinishing());
        assertFalse(HDMXPlayerVideoList.selectAllActive);
    }
}
