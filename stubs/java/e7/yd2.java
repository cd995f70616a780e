// Stand-in for a shrunk library helper: the file path (_data column) behind a content Uri.
package e7;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class yd2 {
    /** The _data column of the first row for the query, or null. */
    public static String a(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
        } catch (Exception e) {
        }
        return null;
    }
}
