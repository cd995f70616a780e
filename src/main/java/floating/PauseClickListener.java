package floating;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Pause button of the popup: pauses playback, shows play instead of pause and stops the progress
 * loop.
 */
public class PauseClickListener implements View.OnClickListener {
    public final HDMXPlayerFloatingService service;

    public PauseClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.exoPlayer != null) {
            service.exoPlayer.b.a(false);
            service.img_pause_popUp.setVisibility(View.GONE);
            service.img_play_popUp.setVisibility(View.VISIBLE);
            service.progSeekbar.removeCallbacks(service.updateProgressAction);
        }
    }
}
