// Stand-in for AndroidX DialogFragment: shows the fragment's view in an android.app.Dialog.
package q0;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public class c_2 extends d_2 implements DialogInterface.OnDismissListener {
    public int Z;
    public int a0;
    public boolean f0;
    public Dialog dialog;

    public void a(j_2 manager, String tag) {
        f0 = false;
        a(manager.activity);
        b(null);
        dialog = new Dialog(g(), a0);
        View view = a(dialog.getLayoutInflater(), null, null);
        if (view != null) {
            dialog.setContentView(view);
        }
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public void I() {
        a(false, false);
    }

    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (f0) {
            return;
        }
        f0 = true;
        if (dialog != null && !fromOnDismiss) {
            dialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!f0) {
            a(true, true);
        }
    }
}
