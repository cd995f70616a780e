// Stand-in for AndroidX AlertDialog and its Builder (a_2), over the framework AlertDialog.
package g;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {
    public g_2(Context context) {
        super(context);
    }

    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        public a_2 a(View view) {
            a.t = view;
            a.s = 0;
            a.u = false;
            return this;
        }

        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a.i = a.a.getText(textId);
            a.j = listener;
            return this;
        }

        /**
         * Copies only the title, message, view and two buttons; AndroidX's create() also applies
         * the icon, items and cancel listeners.
         */
        public g_2 a() {
            g_2 dialog = new g_2(a.a);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.t != null) {
                dialog.setView(a.t);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            }
            return dialog;
        }
    }
}
