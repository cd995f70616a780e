// Stand-in for Material SwipeDismissBehavior: swipe direction, dismiss listener, dismiss check.
package com.google.android.material.behavior;

import android.view.View;

public class SwipeDismissBehavior {
    public int e;
    public b_2 b;

    public interface b_2 {
        void a(View view);
    }

    public boolean a(View view) {
        return true;
    }
}
