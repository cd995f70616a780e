package permissions;

import downloader.free.video.player.videoplayer.splashexit.activity.SecondSplashActivity;

public class PermissionGrantedHandler {
    // With the storage permissions in place the second splash loads both app lists.
    public static void onPermissionsGranted(SecondSplashActivity activity) {
        activity.loadAds(false);
        activity.loadAds(true);
    }
}
