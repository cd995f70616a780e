package listeners;

import android.app.Activity;

import d6.r_2;

/**
 * Video callbacks of the video list's native ad. The end of the ad's video needs nothing from the
 * screen, so the no-op callbacks of the base stay.
 */
public class VideoLifecycleCallback extends r_2.a_2 {
    public final Activity activity;

    public VideoLifecycleCallback(Activity activity) {
        this.activity = activity;
    }
}
