/*
 * Robolectric tests cover parts shared by the screens: the video sheet on the video list, the
 * resume dialog, MediaInfo parsing and the swipe-dismiss helper. Sheets and dialogs are read back
 * as the latest dialog after the call or click that opens them. idle() drains the main looper so
 * that dismissals and posted clicks settle. ResumeHost records each view id and result string it
 * receives in arrival order, so one assertion can check a whole sequence of callbacks.
 */
package mainscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.media.MediaInfo;
import app.media.MediaType;
import app.sheet.ResumeDialog;
import app.sheet.VideoBottomSheet;
import app.swipe.SwipeDismissHelper;

import com.google.android.material.behavior.SwipeDismissBehavior;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import support.Host;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SheetsAndPartsTest {
    Application app = RuntimeEnvironment.getApplication();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A missing id or a view that is not a TextView makes this throw and fail the test.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The host implements both listener interfaces; the end of resumeDialogReportsToHost shows
     * that a host without them is refused with ClassCastException.
     */
    public static class ResumeHost extends q0.e_2 implements ResumeDialog.ResumeClickListener, ResumeDialog.ResumeResultListener {
        /**
         * The list mixes Integer view ids from onClicked with Strings from onResult, in the order
         * they arrive.
         */
        final List<Object> got = new ArrayList<>();

        @Override
        public void onClicked(View view) {
            got.add(view.getId());
        }

        @Override
        public void onResult(String result) {
            got.add(result);
        }
    }

    // The video sheet on the video list: name and hidden rows; properties, rename and delete reach the host with the row's position.
    @Test
    public void videoSheetReportsToHost() throws Exception {
        List<File> videos = Host.installVideos(Host.SAMPLE_VIDEOS);
        // FROM main_page with mName Movies lists the Movies folder, so row 1 is trip.mp4, the file
        // this sheet names and then deletes.
        Intent intent = new Intent(app, HDMXPlayerVideoList.class).putExtra("FROM", "main_page").putExtra("mName", "Movies");
        HDMXPlayerVideoList list = Robolectric.buildActivity(HDMXPlayerVideoList.class, intent).setup().get();
        Dialog sheet = videoSheet(list);
        assertEquals("trip.mp4", text(sheet, R.id.tv_bottomScreen_name));
        // The private row is hidden on a normal sheet and shown on the private sheet built further
        // down.
        assertEquals(View.GONE, sheet.findViewById(R.id.lv_bottomSheet_vListPrivate).getVisibility());
        // Properties closes the sheet and opens an alert whose texts include the file name.
        sheet.findViewById(R.id.lv_properties_main).performClick();
        idle();
        assertFalse(sheet.isShowing());
        assertTrue(Host.texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("trip.mp4"));
        // Each action needs a fresh sheet because the previous one has closed. The rename field
        // holds the name without its extension.
        videoSheet(list).findViewById(R.id.lv_bottomSheet_rename).performClick();
        assertEquals("trip", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.et)).getText().toString());
        videoSheet(list).findViewById(R.id.lv_share_vList).performClick();
        // Confirming deletes trip.mp4 only, and concert.mp4 in the same folder stays.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(videos.get(1).exists());
        assertFalse(videos.get(2).exists());

        // A sheet built by hand with FROM private and a full path as its name shows that path
        // unchanged. It shows the private row and hides both the normal list row and the private
        // properties row.
        VideoBottomSheet hidden = new VideoBottomSheet();
        Bundle args = new Bundle();
        args.putString("FROM", "private");
        args.putString("name", "/locked/a.mp4");
        hidden.e(args);
        hidden.a(list.f(), "private");
        Dialog privateSheet = ShadowDialog.getLatestDialog();
        assertEquals("/locked/a.mp4", text(privateSheet, R.id.tv_bottomScreen_name));
        assertEquals(View.VISIBLE, privateSheet.findViewById(R.id.lv_bottomSheet_vListPrivate).getVisibility());
        assertEquals(View.GONE, privateSheet.findViewById(R.id.lv_bottomSheet_vList).getVisibility());
        assertEquals(View.GONE, privateSheet.findViewById(R.id.lv_propertiesPrivate).getVisibility());
    }

    static Dialog videoSheet(HDMXPlayerVideoList list) {
        // This opens the sheet of list row 1 through that row's more button.
        list.recyclerView.content.getChildAt(1).findViewById(R.id.img_row_more_videoList).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // The resume dialog reports checkbox, start and resume taps and each close as "dismiss"; a host without the listeners is refused.
    @Test
    public void resumeDialogReportsToHost() {
        ResumeHost host = Robolectric.buildActivity(ResumeHost.class).setup().get();
        Dialog dialog = resume(host);
        assertEquals("trip", text(dialog, R.id.tv_title_resume_dialog));
        // The checkbox reports its id but leaves the dialog open.
        dialog.findViewById(R.id.cb_resume_dialog).performClick();
        idle();
        assertTrue(dialog.isShowing());
        // Start reports its id, closes the dialog, and the close reports dismiss as well.
        dialog.findViewById(R.id.tv_start_resume_dialog).performClick();
        idle();
        assertFalse(dialog.isShowing());
        resume(host).findViewById(R.id.tv_res_resume_dialog).performClick();
        idle();
        // cancel() without any tap still yields exactly one dismiss, so every way of closing
        // reports once.
        resume(host).cancel();
        idle();
        // The Integer ids and the "dismiss" Strings must appear in exactly the order of the taps
        // and closes above.
        assertEquals(asList(R.id.cb_resume_dialog, R.id.tv_start_resume_dialog, "dismiss",
                R.id.tv_res_resume_dialog, "dismiss", "dismiss"), host.got);
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain Activity implements neither listener, so the dialog refuses it by throwing
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> new ResumeDialog().a(plain));
    }

    static Dialog resume(ResumeHost host) {
        ResumeDialog dialog = new ResumeDialog();
        Bundle args = new Bundle();
        // video_title is the text the dialog shows in its title view.
        args.putString("video_title", "trip");
        dialog.e(args);
        dialog.a(host.fragments, "dialog_resume");
        return ShadowDialog.getLatestDialog();
    }

    // MediaInfo: 0 is DISPLAY without script language, 1 VIDEO, anything else UNKNOWN with "javascript".
    @Test
    public void mediaTypes() throws Exception {
        // media_type 0 gives DISPLAY with a null script language; 1 gives VIDEO with javascript.
        assertEquals(MediaType.DISPLAY, info("{\"media_type\":0}").getMediaType());
        assertNull(info("{\"media_type\":0}").getScriptLanguage());
        assertEquals(MediaType.VIDEO, info("{\"media_type\":1}").getMediaType());
        assertEquals("javascript", info("{\"media_type\":1}").getScriptLanguage());
        // An unknown number, a string value and a missing key all fall back to UNKNOWN with
        // javascript, and none of them throws.
        for (String json : new String[]{"{\"media_type\":2}", "{\"media_type\":\"x\"}", "{}"}) {
            assertEquals(MediaType.UNKNOWN, info(json).getMediaType());
            assertEquals("javascript", info(json).getScriptLanguage());
        }
    }

    static MediaInfo info(String json) throws Exception {
        // JSONObject throws on malformed text, so each literal above must be valid JSON.
        return new MediaInfo(new JSONObject(json));
    }

    // SwipeDismissHelper: a refusing behavior leaves the view; otherwise it slides by the signed width, fades and is removed.
    @Test
    public void swipeDismiss() {
        // Without the RTL support flag in the application info, Android resolves every view as
        // LTR, and the RTL cases could not differ.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_SUPPORTS_RTL;
        // This override of a(View) returns false, and the helper then leaves the view's position,
        // alpha and parent untouched.
        SwipeDismissBehavior refusing = new SwipeDismissBehavior() {
            @Override
            public boolean a(View view) {
                return false;
            }
        };
        View view = attached(View.LAYOUT_DIRECTION_LTR);
        assertFalse(new SwipeDismissHelper(refusing).a(view, null));
        assertEquals(0, view.getLeft());
        assertEquals(1f, view.getAlpha(), 0);
        assertNotNull(view.getParent());
        // Argument 1 under LTR and 0 under RTL end at -300; the other two pairs end at 300, so the
        // sign flips with layout direction.
        assertEquals(-300, swipe(1, View.LAYOUT_DIRECTION_LTR));
        assertEquals(300, swipe(0, View.LAYOUT_DIRECTION_LTR));
        assertEquals(-300, swipe(0, View.LAYOUT_DIRECTION_RTL));
        assertEquals(300, swipe(1, View.LAYOUT_DIRECTION_RTL));
    }

    /**
     * Laying the view out by hand at 0,0 to 300,50 makes getLeft start at 0 and makes the 300
     * width the size of each slide.
     */
    View attached(int layoutDirection) {
        FrameLayout parent = new FrameLayout(app);
        View view = new View(app);
        parent.addView(view);
        view.setLayoutDirection(layoutDirection);
        view.measure(0, 0);
        view.layout(0, 0, 300, 50);
        return view;
    }

    int swipe(int direction, int layoutDirection) {
        View view = attached(layoutDirection);
        SwipeDismissBehavior behavior = new SwipeDismissBehavior();
        // The first argument goes into the behavior's e field, the value that, with layout
        // direction, picks the sign above.
        behavior.e = direction;
        behavior.b = new i8.l_2();
        // The helper returns true here, and the fade to 0 and the removal from the parent have
        // already happened when it returns, with no looper run.
        assertTrue(new SwipeDismissHelper(behavior).a(view, null));
        assertEquals(0f, view.getAlpha(), 0);
        assertNull(view.getParent());
        // getLeft still reports the final offset after removal, either -300 or 300.
        return view.getLeft();
    }
}
