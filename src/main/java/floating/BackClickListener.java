package floating;

import android.content.Intent;
import android.view.View;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerPlayer;
import downloader.free.video.player.videoplayer.appcontent.classes.HDMXPlayerFloatingService;

/**
 * Back-to-full button of the popup: saves the position, reopens the player at the same item (it
 * resumes from the saved position) and stops the service.
 */
public class BackClickListener implements View.OnClickListener {
    public final HDMXPlayerFloatingService service;

    public BackClickListener(HDMXPlayerFloatingService service) {
        this.service = service;
    }

    @Override
    public void onClick(View view) {
        service.savePlaybackHistory();
        HDMXPlayerFloatingService.isRunning = true;
        Intent intent = new Intent(service, HDMXPlayerPlayer.class);
        intent.putExtra("FROM", "popUp");
        intent.putExtra("video_position_service", service.start_video_position);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        service.startActivity(intent);
        service.stopSelf();
    }
}
