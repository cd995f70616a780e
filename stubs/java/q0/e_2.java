// Stand-in for AndroidX FragmentActivity: an Activity that owns a fragment manager.
package q0;

import android.app.Activity;

public class e_2 extends Activity {
    public final k_2 fragments = new k_2(this);
}
