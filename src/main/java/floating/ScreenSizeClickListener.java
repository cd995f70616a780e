package floating;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Size button of the popup: a popup narrower than the screen grows to the screen's width, a full
 * width one shrinks to half of it; both keep a 16:9 frame.
 */
public class ScreenSizeClickListener implements View.OnClickListener {
    public final HDMXPlayerFloatingService service;

    public ScreenSizeClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        int screenWidth = service.getResources().getDisplayMetrics().widthPixels;
        int width = service.viewWidth < screenWidth ? screenWidth : screenWidth / 2;
        service.layoutParams.width = width;
        service.layoutParams.height = width * 9 / 16;
        service.windowManager.updateViewLayout(service.floatingView, service.layoutParams);
    }
}
