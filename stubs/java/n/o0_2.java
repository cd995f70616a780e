// Stand-in for AndroidX PopupMenu, over android.widget.PopupMenu.
package n;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

public class o0_2 {
    public final Context a;
    public final Menu b;
    public final PopupMenu popup;
    public final c_2 d = new c_2();
    public b_2 e;

    public interface b_2 {
        boolean onMenuItemClick(MenuItem item);
    }

    // Stands in for MenuPopupHelper: d() shows the menu.
    public class c_2 {
        public boolean d() {
            popup.show();
            return true;
        }
    }

    public o0_2(Context context, View anchor) {
        a = context;
        popup = new PopupMenu(context, anchor);
        b = popup.getMenu();
        popup.setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }
}
