// Stand-in for the ExoPlayer 2 Util: the user agent string.
package a6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class t_2 {
    public static String a(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        // Lacks the ExoPlayerLib version suffix ExoPlayer's getUserAgent appends.
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
