package listeners;

import android.content.DialogInterface;
import android.content.UriPermission;
import android.widget.EditText;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerMainActivity;

import java.io.File;
import java.util.List;

import utils.FileUtils;

/**
 * The main screen's rename dialog: renames folderPaths[position] to the typed name. A folder on
 * the SD card goes through the granted document tree (renameFile), or asks for the grant first
 * and onActivityResult finishes it from pendingName and pendingFolderName.
 */
public class RenameClickListener implements DialogInterface.OnClickListener {
    public final HDMXPlayerMainActivity activity;
    public final EditText editText;
    public final int position;

    public RenameClickListener(HDMXPlayerMainActivity activity, EditText editText, int position) {
        this.activity = activity;
        this.editText = editText;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        HDMXPlayerMainActivity activity = this.activity;
        String name = this.editText.getText().toString().trim();
        if (name.isEmpty()) {
            FileUtils.showMessage(activity, "Please enter a name");
            return;
        }
        String path = activity.folderPaths.get(this.position);
        if (activity.getFolderName(path).equalsIgnoreCase(activity.storageRoot)) {
            activity.pendingName = path;
            activity.pendingFolderName = name;
            List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
            if (!permissions.isEmpty() && activity.hasPersistedPermission(permissions)) {
                activity.renameFile(permissions.get(0).getUri(), path, name);
            } else {
                activity.pendingMove = true;
                activity.showSdCardHint();
            }
            return;
        }
        File folder = new File(path);
        File renamed = new File(folder.getParent(), name);
        if (!folder.renameTo(renamed)) {
            FileUtils.showMessage(activity, "Some Error Occurs");
            return;
        }
        // The old paths drop out of the media store and the new ones come in.
        for (File file : renamed.listFiles()) {
            activity.fileUtils.refreshMediaStore(new File(folder, file.getName()).getAbsolutePath(), activity);
            activity.fileUtils.refreshMediaStore(file.getAbsolutePath(), activity);
        }
        activity.refreshAll();
    }
}
