// Stand-in for the Material dismiss listener given to SwipeDismissBehavior: drops the dismissed view.
package i8;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.behavior.SwipeDismissBehavior;

public class l_2 implements SwipeDismissBehavior.b_2 {
    @Override
    public void a(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
