// Stand-in for AndroidX FragmentManager: gives fragments their activity; b() runs pending transactions.
package q0;

import android.app.Activity;

public abstract class j_2 {
    public final Activity activity;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    public abstract void b();
}
