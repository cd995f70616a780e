package downloader.free.video.player.videoplayer.appcontent.Activity;

import android.app.Activity;
import android.content.Intent;

import downloader.free.video.player.videoplayer.splashexit.activity.ExitActivity;

/** Where the back key leads from the player's screens. */
public class AdManager {

    /** Back on the main screen opens the exit screen. */
    public static void handleBackPressed(Activity activity) {
        activity.startActivity(new Intent(activity, ExitActivity.class));
    }

    /** Back on the video list or the player closes that screen. */
    public static void onPlayerClosed(Activity activity) {
        activity.finish();
    }
}
