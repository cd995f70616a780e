package interfaces;

import android.view.View;

/**
 * Row callbacks of the list adapters. The view is the tapped view, so its id tells the row from
 * its more icon.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);

    void onItemLongClick(View view, int position);
}
