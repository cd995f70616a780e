package floating;

import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Play button of the popup: starts playback, shows pause instead of play and restarts the progress
 * loop.
 */
public class PlayClickListener implements View.OnClickListener {
    public final HDMXPlayerFloatingService service;

    public PlayClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        if (service.exoPlayer != null) {
            service.exoPlayer.b.a(true);
            service.img_play_popUp.setVisibility(View.GONE);
            service.img_pause_popUp.setVisibility(View.VISIBLE);
            service.progSeekbar.removeCallbacks(service.updateProgressAction);
            service.progSeekbar.post(service.updateProgressAction);
        }
    }
}
