/*
 * Ties the popup's volume bar to the music stream: the constructor sizes the bar to the stream's
 * maximum index, and each user drag writes the bar's progress back as that stream's volume.
 */
package floating;

import android.media.AudioManager;
import android.widget.SeekBar;

import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Volume bar of the popup: its steps are the music stream's, and a drag sets that stream's volume.
 */
public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final HDMXPlayerFloatingService service;

    public VolumeSeekListener(HDMXPlayerFloatingService service) {
        this.service = service;
        // Progress values then map one to one onto volume indexes.
        service.seek_volume_popUp.setMax(service.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Flag 0 shows no system volume panel.
            service.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
