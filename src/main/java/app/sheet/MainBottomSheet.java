/*
 * Bottom sheet for an item in the main list. It inflates the player sheet layout, shows the file
 * name, and turns each option click into an action string plus item position sent to the host
 * context. The host must implement MainActionListener, which a(Context) checks. The option
 * listeners are created only when g is non-null, so without it no row reports anything.
 */
package app.sheet;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import downloader.free.video.player.videoplayer.R;

import r7.d_2;

public class MainBottomSheet extends d_2 {
    public ImageView deleteIcon;
    public TextView deleteText;
    public LinearLayout renameLayout;
    public LinearLayout shareLayout;
    public LinearLayout propertiesLayout;
    /**
     * Assigned in a(Context). Every option listener of this sheet calls it on click.
     */
    public MainActionListener listener;
    public TextView nameText;
    public String fileName;
    public int position;

    /**
     * Receives action strings such as rename_main, delete_main or properties_main, together with
     * the item position.
     */
    public interface MainActionListener {
        void onMainAction(String action, int position);
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.playerbottom_sheet_layout, viewGroup, false);
        this.renameLayout = (LinearLayout) inflate.findViewById(R.id.lv_bottomSheet_rename);
        this.shareLayout = (LinearLayout) inflate.findViewById(R.id.lv_share_vList);
        this.propertiesLayout = (LinearLayout) inflate.findViewById(R.id.lv_properties_main);
        this.deleteIcon = (ImageView) inflate.findViewById(R.id.img_delete_main_bottomView);
        this.deleteText = (TextView) inflate.findViewById(R.id.tv_delete_main_bottomView);
        this.nameText = (TextView) inflate.findViewById(R.id.tv_bottomScreen_name);
        // The rename and properties rows start hidden. This method leaves the share row's
        // visibility as inflated.
        this.renameLayout.setVisibility(View.GONE);
        this.propertiesLayout.setVisibility(View.GONE);
        // When g is null, position stays 0 and fileName stays null, so the name text is set to
        // null below.
        if (this.g != null) {
            this.position = this.g.getInt("pos");
            this.fileName = this.g.getString("name_file");
            // Copied once, so each listener keeps the position read here even if the field changes
            // later.
            int position = this.position;
            this.renameLayout.setOnClickListener(new RenameClickListener(this, position));
            this.shareLayout.setOnClickListener(new DeleteClickListener(this, position));
            this.propertiesLayout.setOnClickListener(new PropertiesClickListener(this, position));
        }
        this.deleteIcon.setImageResource(R.drawable.ic_delete1);
        this.deleteText.setText(R.string.delete);
        this.nameText.setText(this.fileName);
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
        // A host that does not implement the interface fails here with a ClassCastException whose
        // message starts with the context's string form.
        try {
            this.listener = (MainActionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement BottomSheetListener");
        }
    }
}
