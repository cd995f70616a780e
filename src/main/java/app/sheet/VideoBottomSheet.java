/*
 * Bottom sheet for a video item that shows one of two option groups, chosen by the FROM value in
 * g. "private" shows the private group (unlock, delete, properties). "video_list" shows the list
 * group (rename, share, properties). In each group, a click sends an action string and the
 * position to the host's VideoActionListener. FROM is compared case-insensitively. Any other
 * value, or a null g, wires no options and leaves both groups at their inflated visibility.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import downloader.free.video.player.videoplayer.R;

import r7.d_2;

import utils.FileUtils;

public class VideoBottomSheet extends d_2 {
    /**
     * Rows are looked up only inside the branch taken, so the other branch's row fields stay null.
     */
    public LinearLayout renameLayout;
    public LinearLayout shareLayout;
    public LinearLayout privateLayout;
    public LinearLayout deleteLayout;
    public LinearLayout videoListLayout;
    public LinearLayout propertiesLayout;
    public LinearLayout propertiesPrivateLayout;
    public LinearLayout unlockLayout;
    public String itemName;
    /**
     * Assigned in a(Context). Every click listener of this sheet calls it.
     */
    public VideoActionListener listener;
    public TextView nameText;
    public int position;

    /**
     * Receives strings such as unlock_private, delete_private, properties_private, properties,
     * rename_video_list or share_video, together with the item position.
     */
    public interface VideoActionListener {
        void onVideoAction(String action, int position);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.playerbottom_sheet_layout, viewGroup, false);
        this.privateLayout = (LinearLayout) inflate.findViewById(R.id.lv_bottomSheet_vListPrivate);
        this.videoListLayout = (LinearLayout) inflate.findViewById(R.id.lv_bottomSheet_vList);
        if (this.g != null) {
            // Defaults to 0 when click_position is absent.
            this.position = this.g.getInt("click_position", 0);
            this.itemName = this.g.getString("name");
            // The literal is the receiver of equalsIgnoreCase, so a missing FROM compares as false
            // instead of throwing.
            if ("private".equalsIgnoreCase(this.g.getString("FROM"))) {
                // Local copy fixes the position each private-group listener sends.
                int position = this.position;
                this.privateLayout.setVisibility(View.VISIBLE);
                this.videoListLayout.setVisibility(View.GONE);
                this.propertiesPrivateLayout = (LinearLayout) inflate.findViewById(R.id.lv_propertiesPrivate);
                this.unlockLayout = (LinearLayout) inflate.findViewById(R.id.lv_unLockPrivate);
                this.deleteLayout = (LinearLayout) inflate.findViewById(R.id.lv_deletePrivate);
                this.nameText = (TextView) inflate.findViewById(R.id.tv_bottomScreen_name);
                this.propertiesPrivateLayout.setVisibility(View.GONE);
                // In the private branch, the name is shown exactly as stored.
                this.nameText.setText(this.itemName);
                this.unlockLayout.setOnClickListener(new UnlockPrivateClickListener(this, position));
                this.deleteLayout.setOnClickListener(new DeletePrivateClickListener(this, position));
                this.propertiesPrivateLayout.setOnClickListener(new PrivatePropertiesClickListener(this, position));
            } else if ("video_list".equalsIgnoreCase(this.g.getString("FROM"))) {
                // Local copy fixes the position each list-group listener sends.
                int position = this.position;
                this.privateLayout.setVisibility(View.GONE);
                this.videoListLayout.setVisibility(View.VISIBLE);
                this.renameLayout = (LinearLayout) inflate.findViewById(R.id.lv_bottomSheet_rename);
                this.shareLayout = (LinearLayout) inflate.findViewById(R.id.lv_share_vList);
                this.propertiesLayout = (LinearLayout) inflate.findViewById(R.id.lv_properties_main);
                this.nameText = (TextView) inflate.findViewById(R.id.tv_bottomScreen_name);
                // Only the last path segment is shown; for example, "/storage/Movies/clip.mp4"
                // becomes "clip.mp4". A null name would make the File constructor throw a
                // NullPointerException, which is outside the try block below.
                this.nameText.setText(new File(this.itemName).getName());
                this.propertiesLayout.setOnClickListener(new VideoListPropertiesClickListener(this, position));
                this.renameLayout.setOnClickListener(new VideoListRenameClickListener(this, position));
                this.shareLayout.setOnClickListener(new ShareClickListener(this, position));
            }
        }
        // The listeners already hold their own copies, so reassigning position here changes only
        // the field, not what a click sends.
        try {
            if (this.g != null) {
                this.position = this.g.getInt("pos");
                this.g.getString("name_file");
            }
        } catch (Exception e) {
            // Any exception in this block is printed and reported through FileUtils.showMessage,
            // and the inflated view is still returned.
            e.printStackTrace();
            FileUtils.showMessage(g(), "Some error occurs");
        }
        return inflate;
    }

    @Override
    public void b(Bundle bundle) {
        super.b(bundle);
        this.Z = 0;
        this.a0 = R.style.CustomBottomSheetDialogTheme;
    }

    @Override
    public void a(Context context) {
        super.a(context);
        // A host lacking VideoActionListener makes this method throw a ClassCastException naming
        // the context.
        try {
            this.listener = (VideoActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }
    }
}
