// Stand-in for AndroidX RecyclerView (shrunk names): a ScrollView holding one view per item, as a list or a grid.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;

/**
 * Unlike the real RecyclerView, which binds only visible items and reuses holders, every item gets
 * a freshly created and bound view.
 */
public class RecyclerView extends ScrollView {
    public static final int VERTICAL = 1;

    public final LinearLayout content;
    public Adapter<?> adapter;
    public l_2 layoutManager;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) adapter.a.views.remove(this);
        adapter = newAdapter;
        if (adapter != null) adapter.a.views.add(this);
        rebuild();
    }

    public void setLayoutManager(l_2 manager) {
        layoutManager = manager;
        rebuild();
    }

    /** Removes an item decoration; decorations are not drawn here. */
    public void b(k_2 decoration) {
    }

    public void setItemViewCacheSize(int size) {
    }

    /** Creates and binds a view for every item and lays them out. */
    public void rebuild() {
        content.removeAllViews();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        // Without a layout manager items still stack vertically; the real RecyclerView skips
        // layout until one is set.
        if (!(layoutManager instanceof GridLayoutManager)) {
            content.setOrientation(layoutManager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) layoutManager).orientation : LinearLayout.VERTICAL);
            for (int i = 0; i < count; i++) content.addView(row(adapter, content, i));
            return;
        }
        content.setOrientation(LinearLayout.VERTICAL);
        GridLayoutManager grid = (GridLayoutManager) layoutManager;
        LinearLayout line = null;
        int used = 0;
        for (int i = 0; i < count; i++) {
            // Span sizes are clamped to 1..spanCount; real GridLayoutManager throws when an item
            // needs more than spanCount.
            int span = Math.max(1, Math.min(grid.spanCount, grid.N == null ? 1 : grid.N.a(i)));
            if (line == null || used + span > grid.spanCount) {
                line = new LinearLayout(getContext());
                line.setWeightSum(grid.spanCount);
                content.addView(line, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            View cell = row(adapter, line, i);
            ViewGroup.LayoutParams p = cell.getLayoutParams();
            LinearLayout.LayoutParams lp = p instanceof MarginLayoutParams
                    ? new LinearLayout.LayoutParams((MarginLayoutParams) p)
                    : new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
            lp.width = 0;
            lp.weight = span;
            line.addView(cell, lp);
            used += span;
        }
    }

    private static <VH extends ViewHolder> View row(Adapter<VH> adapter, ViewGroup parent, int position) {
        VH holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder.itemView;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable a = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    public static class AdapterDataObservable {
        public final ArrayList<RecyclerView> views = new ArrayList<>();

        /** notifyDataSetChanged: every attached list rebuilds its rows. */
        public void b() {
            // Rebuilds at once, whereas the real notifyDataSetChanged defers it to the next
            // layout.
            for (RecyclerView view : new ArrayList<>(views)) view.rebuild();
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Layout manager base. */
    public abstract static class l_2 {
    }

    /** Item decoration base. */
    public abstract static class k_2 {
    }
}
