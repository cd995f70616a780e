/*
 * Handles a dismiss request for a view governed by a SwipeDismissBehavior. When behavior.a(view)
 * returns true, the view is shifted sideways by its full width and made fully transparent. Then
 * the behavior's b callback, if set, is passed the view. When behavior.a(view) returns false, the
 * view is left untouched and false is returned.
 */
package app.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import i8.l_2;

import j0.d_2;

public class SwipeDismissHelper implements d_2 {
    public final SwipeDismissBehavior behavior;

    public SwipeDismissHelper(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public boolean a(final View view, final d_2.a_2 arguments) {
        if (!this.behavior.a(view)) {
            return false;
        }
        boolean isRtl = view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Slide the view out toward the side matching the swipe direction and layout direction
        boolean dismissToLeft = (this.behavior.e == 0 && isRtl) || (this.behavior.e == 1 && !isRtl);
        // Example: a 300-pixel-wide view with e == 1 in a left-to-right layout, or e == 0 in a
        // right-to-left layout, is offset by -300. Any other combination is offset by +300.
        int width = view.getWidth();
        if (dismissToLeft) {
            width = -width;
        }
        view.offsetLeftAndRight(width);
        // Alpha 0 hides the view right away, in addition to moving it off its place.
        view.setAlpha(0.0f);
        SwipeDismissBehavior.b_2 dismissListener = this.behavior.b;
        if (dismissListener != null) {
            ((l_2) dismissListener).a(view);
        }
        return true;
    }
}
