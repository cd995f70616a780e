// Stands in for the device's media provider (authority "media"): lists the video files found
// under the external storage directory as MediaStore.Video rows. Register it with
// Robolectric.setupContentProvider(MediaStoreProvider.class, "media").
package standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MediaStoreProvider extends ContentProvider {

    static final String[] COLUMNS = {"_id", "_data", "_display_name", "bucket_display_name", "duration"};
    static final List<String> EXTENSIONS = Arrays.asList("mp4", "mkv", "3gp", "avi", "webm", "mov", "flv", "m4v", "ts");

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * content://media/external/video/media[/id]; the only selection understood is "_id=?".
     * Other media tables answer with no rows.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        List<String> seg = uri.getPathSegments();
        if (seg.size() < 3 || !seg.get(1).equals("video") || !seg.get(2).equals("media")) {
            return cursor;
        }
        String id = seg.size() > 3 ? seg.get(3) : null;
        if (selection != null && selection.replace(" ", "").equals("_id=?") && selectionArgs != null && selectionArgs.length > 0) {
            id = selectionArgs[0];
        }
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files);
        for (int i = 0; i < files.size(); i++) {
            if (id != null && !id.equals(String.valueOf(i + 1))) {
                continue;
            }
            File f = files.get(i);
            Object[] row = new Object[columns.length];
            for (int c = 0; c < columns.length; c++) {
                row[c] = value(columns[c], i + 1, f);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    static Object value(String column, int id, File f) {
        switch (column) {
            case "_id": return id;
            case "_data": return f.getAbsolutePath();
            case "_display_name": return f.getName();
            case "bucket_display_name": return f.getParentFile().getName();
            case "duration": return duration(f);
            default: return null;
        }
    }

    static long duration(File f) {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(f.getAbsolutePath());
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (Exception e) {
            return 0;
        }
    }

    static void collect(File dir, List<File> out) {
        File[] list = dir.listFiles();
        if (list == null) {
            return;
        }
        for (File f : list) {
            if (f.isDirectory()) {
                collect(f, out);
            } else {
                String name = f.getName();
                int dot = name.lastIndexOf('.');
                if (dot >= 0 && EXTENSIONS.contains(name.substring(dot + 1).toLowerCase(Locale.ROOT))) {
                    out.add(f);
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
