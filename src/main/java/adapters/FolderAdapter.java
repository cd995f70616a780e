/*
 * Shows one row per folder from parallel lists and turns row taps into either selection toggles or
 * listener calls. onBindViewHolder draws each row from names and counts, and checks its box when
 * the folder's path, found at the same index in the activity's folderPaths, is in selectedPaths.
 * Holder.onClick changes the activity's selectedPaths and selectedCount in action mode, and
 * otherwise forwards to listener, which must be set before the first tap.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import downloader.free.video.player.videoplayer.R;
import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

import interfaces.ItemClickListener;

import java.util.ArrayList;

/**
 * Folder rows of the main screen: name and video count. names and counts line up with the
 * activity's folderPaths. In action mode a row tap selects or unselects the folder's path.
 */
public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.Holder> {
    public final ArrayList<String> names;
    public final ArrayList<String> counts;
    public final HDMXPlayerMainActivity activity;
    public ItemClickListener listener;
    /**
     * Starts as the activity's own list, so toggles the holder makes through the activity show up
     * here; setSelectedPaths swaps in another list.
     */
    public ArrayList<String> selectedPaths;

    public FolderAdapter(ArrayList<String> names, ArrayList<String> counts, HDMXPlayerMainActivity activity) {
        this.names = names;
        this.counts = counts;
        this.activity = activity;
        this.selectedPaths = activity.selectedPaths;
    }

    public void setSelectedPaths(ArrayList<String> paths) {
        this.selectedPaths = paths;
    }

    @Override
    public int getItemCount() {
        // The row count follows names alone, so counts and the activity's folderPaths must be at
        // least as long, or binding a row throws.
        return this.names.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_folder_main, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Stored at bind time so a tap reports the index this row was last bound to.
        holder.position = position;
        holder.name.setText(this.names.get(position));
        holder.count.setText(this.counts.get(position) + " Videos");
        // The checked state is set even while the box is hidden, so the box is correct once action
        // mode shows it.
        holder.check.setVisibility(this.activity.actionMode ? View.VISIBLE : View.GONE);
        holder.check.setChecked(this.selectedPaths.contains(this.activity.folderPaths.get(position)));
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final TextView name;
        public final TextView count;
        public final CheckBox check;
        public int position;

        public Holder(View view) {
            super(view);
            this.name = view.findViewById(R.id.tv_row_folderName);
            this.count = view.findViewById(R.id.tv_row_folderCount);
            this.check = view.findViewById(R.id.cb_row_folder);
            View card = view.findViewById(R.id.cv_roe_main);
            card.setOnClickListener(this);
            card.setOnLongClickListener(this);
            view.findViewById(R.id.img_row_more).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            HDMXPlayerMainActivity activity = FolderAdapter.this.activity;
            // Taps on the more icon, and card taps outside action mode, go to the listener with
            // the row index; only a card tap in action mode toggles selection.
            if (view.getId() != R.id.cv_roe_main || !activity.actionMode) {
                listener.onItemClick(view, this.position);
                return;
            }
            String path = activity.folderPaths.get(this.position);
            // remove returns true only when the path was selected, so one tap unselects and the
            // next selects again; selectedCount moves by one in step each way.
            if (activity.selectedPaths.remove(path)) {
                activity.selectedCount--;
            } else {
                activity.selectedPaths.add(path);
                activity.selectedCount++;
            }
            activity.updateSelectedCount(activity.selectedCount);
            // The box is set directly rather than rebinding the row.
            this.check.setChecked(selectedPaths.contains(path));
        }

        @Override
        public boolean onLongClick(View view) {
            listener.onItemLongClick(view, this.position);
            // Returning true consumes the long press, so no click follows it on release.
            return true;
        }
    }
}
