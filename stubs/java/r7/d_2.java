// Stand-in for Material BottomSheetDialogFragment: a dialog fragment shown full width at the bottom.
package r7;

import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import q0.c_2;
import q0.j_2;

public class d_2 extends c_2 {
    @Override
    public void a(j_2 manager, String tag) {
        super.a(manager, tag);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
