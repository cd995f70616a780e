package utils;

import android.net.Uri;
import android.provider.DocumentsContract;

/** Checks on document-tree URIs and file names. */
public class StorageHelper {

    /** True for a tree URI of a storage volume other than the primary one (the SD card). */
    public boolean isSdCardUri(Uri uri) {
        if (!"com.android.externalstorage.documents".equals(uri.getAuthority()) || !DocumentsContract.isTreeUri(uri)) {
            return false;
        }
        return !"primary".equalsIgnoreCase(DocumentsContract.getTreeDocumentId(uri).split(":")[0]);
    }

    /** The name without its extension, e.g. "clip.mp4" gives "clip". */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }
}
