/*
 * Fills the caller's list with one ScannedFile per video row of the external MediaStore, reading
 * path, folder name and duration by column index in projection order.
 */
package helpers;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;

import models.ScannedFile;

/** Lists the device's videos from MediaStore. */
public class VideoScanner {

    public void scanVideos(Context context, ArrayList<ScannedFile> out) {
        String[] projection = {"_data", "bucket_display_name", "duration"};
        Cursor c = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        // A null cursor returns at once and adds nothing to out.
        if (c == null) {
            return;
        }
        while (c.moveToNext()) {
            ScannedFile file = new ScannedFile();
            file.path = c.getString(0);
            file.folderName = c.getString(1);
            file.duration = c.getLong(2);
            out.add(file);
        }
        c.close();
    }
}
