// Stand-in for AndroidX TreeDocumentFile: a document inside a granted tree, over DocumentsContract.
package o0;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

public class b_2 extends a_2 {
    public final Context a;
    public Uri b;

    public b_2(Context context, Uri uri) {
        a = context;
        b = uri;
    }

    @Override
    public a_2 a(String name) {
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(b, DocumentsContract.getDocumentId(b));
        String[] columns = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME};
        try (Cursor cursor = a.getContentResolver().query(children, columns, (Bundle) null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                if (name.equals(cursor.getString(1))) {
                    return new b_2(a, DocumentsContract.buildDocumentUriUsingTree(b, cursor.getString(0)));
                }
            }
        } catch (Exception e) {
            // a failed query finds nothing
        }
        return null;
    }

    @Override
    public boolean b(String newName) {
        try {
            Uri renamed = DocumentsContract.renameDocument(a.getContentResolver(), b, newName);
            if (renamed != null) {
                b = renamed;
                return true;
            }
        } catch (Exception e) {
            // a failed rename is reported as false
        }
        return false;
    }
}
