/*
 * Binds the VideoItem entries of HDMXPlayerVideoList as list rows or grid cells, chosen once by
 * isList, and shares its row-filling code with SearchAdapter through the static showVideo.
 * Selection lives in the activity: binding reads actionMode and selectedVideos, card taps in
 * action mode toggle items there and update selectedCount, and all other taps and every long press
 * go to listener, which must be set before the first tap. removeDeleted prunes items after files
 * are deleted.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import database.VideoItem;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import interfaces.ItemClickListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Videos of one folder as list rows or grid cells: thumbnail, file name and duration. items is the
 * activity's videoList itself. In action mode a row tap selects or unselects the video.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.Holder> {
    public final ArrayList<VideoItem> items;
    public ItemClickListener listener;
    public final HDMXPlayerVideoList activity;
    /**
     * Fixed for the adapter's life; both row_video_list and row_video_grid must contain the ids
     * Holder looks up, since it looks them up the same way for either.
     */
    public final boolean isList;

    public VideoListAdapter(ArrayList<VideoItem> list, HDMXPlayerVideoList activity, boolean isList) {
        this.items = list;
        this.activity = activity;
        this.isList = isList;
    }

    /** Drops the selected items whose files are gone, then rebuilds the rows. */
    public void removeDeleted(ArrayList<VideoItem> selected) {
        // Only the passed items are checked. VideoItem does not override equals, so remove matches
        // by identity and only the same objects held in items are dropped.
        for (VideoItem item : selected) {
            if (!new File(item.path).exists()) {
                this.items.remove(item);
            }
        }
        this.a.b();
    }

    /**
     * Fills a video row (here and in the main screen's search): file name, duration in ms as
     * "m:ss" or "h:mm:ss" from one hour on, and the thumbnail.
     */
    public static void showVideo(Activity activity, View row, String path, long ms) {
        // Milliseconds are cut to whole seconds first. Example: 3,725,000 ms gives s = 3725, shown
        // as "1:02:05"; 125,000 ms gives s = 125, shown as "2:05".
        long s = ms / 1000;
        ((TextView) row.findViewById(R.id.tv_row_videoName)).setText(new File(path).getName());
        ((TextView) row.findViewById(R.id.tv_row_videoDuration)).setText(s >= 3600 ? String.format("%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60) : String.format("%d:%02d", s / 60, s % 60));
        r2.b_2.a(activity).g.a(activity).a(path).a((ImageView) row.findViewById(R.id.img_row_videoThumb));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(this.isList ? R.layout.row_video_list : R.layout.row_video_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        VideoItem item = this.items.get(position);
        // Stored at bind time so a tap reports the index this row was last bound to.
        holder.position = position;
        showVideo(this.activity, holder.itemView, item.path, item.duration);
        holder.check.setVisibility(this.activity.actionMode ? View.VISIBLE : View.GONE);
        // The checked state is set even while the box is hidden, so it is right once action mode
        // shows it.
        holder.check.setChecked(this.activity.selectedVideos.contains(item));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final CheckBox check;
        public int position;

        public Holder(View view) {
            super(view);
            this.check = view.findViewById(R.id.cb_row_video);
            View card = view.findViewById(R.id.cv_row_videoList);
            card.setOnClickListener(this);
            card.setOnLongClickListener(this);
            view.findViewById(R.id.img_row_more_videoList).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HDMXPlayerVideoList activity = VideoListAdapter.this.activity;
            // Taps on the more icon, and card taps outside action mode, go to the listener; only a
            // card tap in action mode toggles selection.
            if (view.getId() != R.id.cv_row_videoList || !activity.actionMode) {
                listener.onItemClick(view, this.position);
                return;
            }
            VideoItem item = items.get(this.position);
            // remove returns true only when the item was selected, so taps alternate between
            // unselecting and selecting, and selectedCount moves by one in step.
            if (activity.selectedVideos.remove(item)) {
                activity.selectedCount--;
            } else {
                activity.selectedVideos.add(item);
                activity.selectedCount++;
            }
            activity.updateSelectedCount(activity.selectedCount);
            this.check.setChecked(activity.selectedVideos.contains(item));
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(view, this.position);
            // Returning true consumes the long press, so no click follows it.
            return true;
        }
    }
}
