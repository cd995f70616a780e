/*
 * Filters the main screen's scanned videos as the search text changes: only afterTextChanged acts,
 * rebuilding activity.searchResults in place and swapping which of the search and folder lists is
 * visible. The adapter is created on the first change and after that only refreshed, so it keeps
 * pointing at the same searchResults list.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.SearchAdapter;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

import java.io.File;
import java.util.ArrayList;

import models.ScannedFile;

/**
 * Main screen search: the videos whose file name contains the query, ignoring case, go into
 * searchResults and show in rv_search_main in place of the folders. An empty query shows none.
 */
public class SearchTextWatcher implements TextWatcher {
    public final HDMXPlayerMainActivity activity;

    public SearchTextWatcher(HDMXPlayerMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        HDMXPlayerMainActivity activity = this.activity;
        // Lowercasing both the query and each file name gives the case-insensitive match, e.g.
        // "Clip" matches "holiday_CLIP.mp4".
        String query = editable.toString().toLowerCase();
        if (activity.searchResults == null) {
            activity.searchResults = new ArrayList<>();
        }
        // Cleared rather than replaced because the adapter holds this same list instance.
        activity.searchResults.clear();
        if (!query.isEmpty()) {
            for (ScannedFile file : activity.videoList) {
                if (new File(file.path).getName().toLowerCase().contains(query)) {
                    activity.searchResults.add(file);
                }
            }
        }
        if (activity.searchAdapter == null) {
            activity.searchAdapter = new SearchAdapter(activity.searchResults, activity);
            activity.searchAdapter.listener = activity;
            activity.searchList.setLayoutManager(new LinearLayoutManager(1, false));
            activity.searchList.setAdapter(activity.searchAdapter);
        } else {
            activity.searchAdapter.a.b();
        }
        // An empty query hides the search list and brings the folder list back.
        activity.searchList.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        activity.mainList.setVisibility(query.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
