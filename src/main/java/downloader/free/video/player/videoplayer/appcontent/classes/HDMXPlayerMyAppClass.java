/*
 * Application subclass that adds nothing to the platform default.
 */
package downloader.free.video.player.videoplayer.appcontent.classes;

import android.app.Application;

public class HDMXPlayerMyAppClass extends Application {
}
