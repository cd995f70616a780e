// Stand-in for AndroidX AlertController: only its parameter holder b_2 (AlertParams) is used.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public int s;
        public View t;
        public boolean u;

        /**
         * Stores only the context; AlertParams also defaults cancelable true.
         */
        public b_2(Context context) {
            a = context;
        }
    }
}
