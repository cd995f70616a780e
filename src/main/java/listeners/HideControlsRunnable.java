package listeners;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;

/**
 * Posted a few seconds after the controls are shown; hides them again.
 */
public class HideControlsRunnable implements Runnable {
    public final HDMXPlayerPlayer activity;

    public HideControlsRunnable(HDMXPlayerPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlLayout.setVisibility(View.GONE);
        activity.topLayout.setVisibility(View.GONE);
        activity.orientationButton.setVisibility(View.GONE);
    }
}
