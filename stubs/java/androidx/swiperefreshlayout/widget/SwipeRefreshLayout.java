// Stand-in for AndroidX SwipeRefreshLayout (shrunk names): a pull down from the top of its child calls the listener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {
    public h_2 listener;
    public boolean refreshing;
    private final ProgressBar spinner;
    private float startY;
    private boolean fromTop;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain ProgressBar toggled visible, without the real widget's pull animation.
        spinner = new ProgressBar(context);
        spinner.setVisibility(View.GONE);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(h_2 listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        spinner.bringToFront();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private boolean childAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner) return !child.canScrollVertically(-1);
        }
        return true;
    }

    private float dragged(MotionEvent ev) {
        return ev.getY() - startY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            fromTop = childAtTop();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && fromTop
                && dragged(ev) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startY = ev.getY();
                fromTop = childAtTop();
                return true;
            case MotionEvent.ACTION_UP:
                // Past the threshold (64dp) the refresh starts.
                if (fromTop && dragged(ev) > 64 * getResources().getDisplayMetrics().density) {
                    setRefreshing(true);
                    // Calls the listener at once; the real widget waits for the spinner animation
                    // to end.
                    if (listener != null) listener.a();
                }
                return true;
            default:
                return true;
        }
    }

    /** OnRefreshListener. */
    public interface h_2 {
        void a();
    }
}
