package floating;

import android.view.ViewTreeObserver;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Keeps the service's viewWidth at the popup's measured width after every layout pass.
 */
public class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final HDMXPlayerFloatingService service;

    public GlobalLayoutListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onGlobalLayout() {
        service.viewWidth = service.floatingView.getMeasuredWidth();
    }
}
