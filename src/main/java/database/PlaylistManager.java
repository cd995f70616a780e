/*
 * Keeps saved playback progress in one SQLite table and maps its rows to VideoItem objects.
 * addVideo always inserts, so repeated calls for one path give several rows; updateVideo then
 * changes every row with that path, and getAllVideos returns them all in id order. read fills only
 * id, path, position and progress, leaving the other VideoItem fields at their defaults.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/** Stored playback progress per video path (table duration_table). */
public class PlaylistManager extends SQLiteOpenHelper {

    public static final String TABLE = "duration_table";

    public PlaylistManager(Context context) {
        // Version 1; raising it runs onUpgrade, which drops the table and with it every saved
        // position.
        super(context, "video_durations.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, position INTEGER, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    public ArrayList<VideoItem> getAllVideos() {
        ArrayList<VideoItem> list = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Null columns select all of them, so read can find each column by name.
        Cursor c = db.query(TABLE, null, null, null, null, null, "id");
        while (c.moveToNext()) {
            list.add(read(c));
        }
        c.close();
        return list;
    }

    /** The row with this id, or an empty item when there is none. */
    public VideoItem getVideo(int id) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.query(TABLE, null, "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        // A missing id yields a new VideoItem with id 0 and a null path rather than null.
        VideoItem item = c.moveToFirst() ? read(c) : new VideoItem();
        c.close();
        return item;
    }

    public void addVideo(String path, long position, int progress) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("position", position);
        values.put("progress", progress);
        getWritableDatabase().insert(TABLE, null, values);
    }

    /** Updates position and progress of the row whose path equals item.path (none when it is null). */
    public void updateVideo(VideoItem item) {
        ContentValues values = new ContentValues();
        values.put("position", item.position);
        values.put("progress", item.progress);
        getWritableDatabase().update(TABLE, values, "path = ?", new String[]{String.valueOf(item.path)});
    }

    private static VideoItem read(Cursor c) {
        VideoItem item = new VideoItem();
        // getColumnIndexOrThrow throws if the cursor lacks the column, so the query must select
        // all four.
        item.id = c.getInt(c.getColumnIndexOrThrow("id"));
        item.path = c.getString(c.getColumnIndexOrThrow("path"));
        item.position = c.getLong(c.getColumnIndexOrThrow("position"));
        item.progress = c.getInt(c.getColumnIndexOrThrow("progress"));
        return item;
    }
}
