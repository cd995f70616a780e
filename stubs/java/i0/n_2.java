// Stand-in for AndroidX ViewCompat: layout direction and horizontal offset.
package i0;

import android.view.View;

public class n_2 {
    public static int k(View view) {
        return view.getLayoutDirection();
    }

    public static void d(View view, int offset) {
        view.offsetLeftAndRight(offset);
    }
}
