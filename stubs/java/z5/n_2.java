// Stand-in for the ExoPlayer 2 DefaultDataSourceFactory.
package z5;

import android.content.Context;

public class n_2 implements g_2.a_2 {
    public n_2(Context context, String userAgent, l_2 listener) {
    }
}
