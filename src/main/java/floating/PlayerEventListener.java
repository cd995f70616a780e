package floating;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

import v4.y_2;

/**
 * Player state of the popup: once ready the progress bar spans the duration and the progress loop
 * runs; at the end the popup closes.
 */
public class PlayerEventListener implements y_2.b_2 {
    public final HDMXPlayerFloatingService service;

    public PlayerEventListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        if (playbackState == 3) {
            service.progSeekbar.setMax((int) service.exoPlayer.getDuration());
            service.progSeekbar.removeCallbacks(service.updateProgressAction);
            service.progSeekbar.post(service.updateProgressAction);
        } else if (playbackState == 4) {
            service.stopSelf();
        }
    }
}
