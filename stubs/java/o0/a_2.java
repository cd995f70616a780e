// Stand-in for AndroidX DocumentFile: fromTreeUri, find a child by name, rename.
package o0;

import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;

public abstract class a_2 {
    public static a_2 a(Context context, Uri treeUri) {
        return new b_2(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)));
    }

    public abstract a_2 a(String name);

    public abstract boolean b(String newName);
}
