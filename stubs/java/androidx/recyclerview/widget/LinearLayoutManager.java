// Stand-in for AndroidX LinearLayoutManager (shrunk names): tells RecyclerView to lay rows out in a line.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.l_2 {
    public int orientation;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context) {
        this(RecyclerView.VERTICAL, false);
    }

    /** setOrientation. */
    public void j(int orientation) {
        this.orientation = orientation;
    }
}
