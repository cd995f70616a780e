// Stand-in for AndroidX FragmentManagerImpl: committed transactions wait here until b() runs them
// (posted to the main thread, or at once when b() is called).
package q0;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class k_2 extends j_2 {
    public final ArrayList<Runnable> pending = new ArrayList<>();

    public k_2(Activity activity) {
        super(activity);
    }

    public void enqueue(Runnable work) {
        pending.add(work);
        new Handler(Looper.getMainLooper()).post(this::b);
    }

    @Override
    public void b() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }
}
