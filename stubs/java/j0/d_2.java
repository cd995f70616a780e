// Stand-in for AndroidX AccessibilityViewCommand and its CommandArguments (a_2).
package j0;

import android.view.View;

public interface d_2 {
    boolean a(View view, a_2 arguments);

    abstract class a_2 {
    }
}
