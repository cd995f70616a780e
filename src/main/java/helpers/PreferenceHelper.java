/*
 * Typed getters and setters over the default SharedPreferences; each setter opens its own editor
 * and commits synchronously, so the value is written when the call returns. The playing list is
 * kept as one JSON array string of path/uri objects and rebuilt into VideoItem objects on read.
 */
package helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import database.VideoItem;

/**
 * The app's settings in the default SharedPreferences. Screens also read and write some keys
 * directly ("video_current", "video_total", "video_duration", "video_position", ...).
 */
public class PreferenceHelper {

    public Context context;
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferenceHelper(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        this.editor = preferences.edit();
    }

    public String getLastPlayedPath() {
        // Returns an empty string, not null, when nothing has been played yet.
        return preferences.getString("last_played_path", "");
    }

    public void setLastPlayed(String path) {
        preferences.edit().putString("last_played_path", path).commit();
    }

    public String getSdCardTreeUri() {
        return preferences.getString("sd_card_tree_uri", "");
    }

    public void setSdCardTreeUri(String uri) {
        preferences.edit().putString("sd_card_tree_uri", uri).commit();
    }

    /** Video list layout: 0 list, 1 grid. */
    public int getVideoListLayout() {
        // Defaults to 0, the list layout, when never set.
        return preferences.getInt("video_list_layout", 0);
    }

    public void setVideoListLayout(int mode) {
        preferences.edit().putInt("video_list_layout", mode).commit();
    }

    /** Stores the playing list (path and uri of each item). */
    public void saveVideoList(ArrayList<VideoItem> list) {
        JSONArray array = new JSONArray();
        try {
            for (VideoItem item : list) {
                // JSONObject.put with a null value stores no key, so an item without a uri is
                // saved with its path only.
                array.put(new JSONObject().put("path", item.path).put("uri", item.uri));
            }
        } catch (JSONException e) {
            // A failing item ends the loop, but the items put before it are still saved.
            e.printStackTrace();
        }
        preferences.edit().putString("video_list", array.toString()).commit();
    }

    public ArrayList<VideoItem> getVideoList() {
        ArrayList<VideoItem> list = new ArrayList<>();
        try {
            // The "[]" fallback makes a missing key give an empty list; a malformed string lands
            // in the catch with the items read so far.
            JSONArray array = new JSONArray(preferences.getString("video_list", "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                VideoItem item = new VideoItem();
                // The null fallback keeps a missing key as null rather than an empty string.
                item.path = o.optString("path", null);
                item.uri = o.optString("uri", null);
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /** "Ask", "resume" or "start". */
    public String getResumeMode() {
        // Gives "Ask" until the user has chosen.
        return preferences.getString("resume_mode", "Ask");
    }

    public void setResumeMode(String mode) {
        preferences.edit().putString("resume_mode", mode).commit();
    }

    public void setWakeLock(boolean on) {
        preferences.edit().putBoolean("wake_lock", on).commit();
    }
}
