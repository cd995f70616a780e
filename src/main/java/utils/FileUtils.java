package utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

/** Media-store refresh, short messages and the SD card check. */
public class FileUtils {

    /** Asks the media scanner to pick up a new, renamed or deleted file. */
    public void refreshMediaStore(String path, Context context) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static void showSnackbar(Context context, View view, String message) {
        showMessage(context, message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** True when a storage volume other than the primary one is removable. */
    public static boolean hasRemovableSdCard(Context context) {
        File[] dirs = context.getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null && Environment.isExternalStorageRemovable(dirs[i])) {
                return true;
            }
        }
        return false;
    }
}
