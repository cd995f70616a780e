package floating;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Close button of the popup: saves the position, then stops the service (onDestroy removes the
 * window).
 */
public class CloseClickListener implements View.OnClickListener {
    public final HDMXPlayerFloatingService service;

    public CloseClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.savePlaybackHistory();
        service.stopSelf();
    }
}
