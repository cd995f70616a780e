package listeners;

import android.content.UriPermission;
import android.view.View;
import android.widget.EditText;

import downloader.free.video.player.videoplayer.appcontent.Activity.HDMXPlayerVideoList;

import g.g_2;

import java.io.File;
import java.util.List;

import utils.FileUtils;

/**
 * Rename of the video list dialog: renames videoList[position] to the typed name, keeping its
 * extension. An empty name is refused and the dialog stays open. A file on the SD card goes
 * through the granted document tree (renameFile), or asks for the grant first and
 * onActivityResult finishes it from pendingFilePath and pendingNewName.
 */
public class RenameConfirmListener implements View.OnClickListener {
    public final HDMXPlayerVideoList activity;
    public final EditText editText;
    public final int position;
    public final g_2 dialog;

    public RenameConfirmListener(HDMXPlayerVideoList activity, EditText editText, int position, g_2 dialog) {
        this.activity = activity;
        this.editText = editText;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        HDMXPlayerVideoList activity = this.activity;
        String name = this.editText.getText().toString().trim();
        if (name.isEmpty()) {
            FileUtils.showMessage(activity, "Please enter a name");
            return;
        }
        String path = activity.videoList.get(this.position).path;
        this.dialog.dismiss();
        // Same test as the main screen: the volume segment of the path is the SD card's.
        if (path.split("/")[2].equalsIgnoreCase(activity.storageRoot)) {
            activity.pendingFilePath = path;
            activity.pendingNewName = name;
            List<UriPermission> permissions = activity.getContentResolver().getPersistedUriPermissions();
            if (!permissions.isEmpty() && activity.hasPersistedPermission(permissions)) {
                activity.renameFile(permissions.get(0).getUri(), path, name);
            } else {
                activity.pendingMove = true;
                activity.showSdCardHint();
            }
            return;
        }
        File file = new File(path);
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        File renamed = new File(file.getParent(), name + (dot < 0 ? "" : fileName.substring(dot)));
        if (!file.renameTo(renamed)) {
            FileUtils.showMessage(activity, "Some error occurs");
            return;
        }
        activity.fileUtils.refreshMediaStore(path, activity);
        activity.fileUtils.refreshMediaStore(renamed.getAbsolutePath(), activity);
        new PendingMoveTask(activity).run();
    }
}
