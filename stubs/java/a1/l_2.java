// Stand-in for AndroidX DividerItemDecoration (shrunk name); the code only creates and removes it.
package a1;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;

public class l_2 extends RecyclerView.k_2 {
    public l_2(Context context, int orientation) {
    }
}
