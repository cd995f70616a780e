// Stand-in for AndroidX AppCompatActivity: toolbar as action bar, access to the fragment manager.
package g;

import androidx.appcompat.widget.Toolbar;

import q0.e_2;
import q0.j_2;

public class h_2 extends e_2 {
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public j_2 f() {
        return fragments;
    }
}
