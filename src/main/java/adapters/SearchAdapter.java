/*
 * Lists ScannedFile search results. Each bind hands the file's path and duration to
 * VideoListAdapter.showVideo, which fills the shared row layout. A card tap goes to listener with
 * the stored position, so listener must be set before the first tap.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

import interfaces.ItemClickListener;

import java.util.ArrayList;

import models.ScannedFile;

/**
 * Search results of the main screen, in the video list's row layout without its more icon. A row
 * tap reports cv_row_videoList with the index into the results.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.Holder> {
    public final ArrayList<ScannedFile> items;
    public final HDMXPlayerMainActivity activity;
    public ItemClickListener listener;

    public SearchAdapter(ArrayList<ScannedFile> items, HDMXPlayerMainActivity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ScannedFile file = this.items.get(position);
        // Saved so a tap reports the index into items that this row last showed.
        holder.position = position;
        VideoListAdapter.showVideo(this.activity, holder.itemView, file.path, file.duration);
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public int position;

        public Holder(View view) {
            super(view);
            // The checkbox and more icon of the shared layout are hidden once per holder, since
            // search rows have no selection or menu; only the card gets a click handler.
            view.findViewById(R.id.img_row_more_videoList).setVisibility(View.GONE);
            view.findViewById(R.id.cb_row_video).setVisibility(View.GONE);
            view.findViewById(R.id.cv_row_videoList).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            listener.onItemClick(view, this.position);
        }
    }
}
