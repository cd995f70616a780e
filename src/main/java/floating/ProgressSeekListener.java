package floating;

import android.widget.SeekBar;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Progress bar of the popup: a drag by the user seeks to the bar's position (ms).
 */
public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HDMXPlayerFloatingService service;

    public ProgressSeekListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && service.exoPlayer != null) {
            service.exoPlayer.b.a((long) progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
