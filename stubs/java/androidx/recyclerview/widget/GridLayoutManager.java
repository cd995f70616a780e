// Stand-in for AndroidX GridLayoutManager (shrunk names): rows of spanCount columns, span sizes from N.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public final int spanCount;
    /** Span size lookup; null gives every item one column. */
    public c_2 N;

    public GridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, RecyclerView.VERTICAL, false);
    }

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);
        this.spanCount = spanCount;
    }

    public abstract static class c_2 {
        public abstract int a(int position);
    }
}
