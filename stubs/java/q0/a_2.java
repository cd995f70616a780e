// Stand-in for AndroidX BackStackRecord: commit attaches and creates the fragment and adds its view
// into the activity's container view.
package q0;

import android.view.View;
import android.view.ViewGroup;

public class a_2 extends r_2 {
    public final k_2 manager;

    public a_2(k_2 manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        manager.enqueue(() -> {
            fragment.a(manager.activity);
            fragment.b(null);
            ViewGroup container = manager.activity.findViewById(containerId);
            View view = fragment.a(manager.activity.getLayoutInflater(), container, null);
            if (view != null) {
                container.addView(view);
            }
        });
    }
}
