// Stand-in for the ExoPlayer 2 ExtractorMediaSource: one window playing a URI.
package m5;

import android.net.Uri;
import android.os.Handler;

import java.util.List;

public class h_2 implements j_2 {
    public final Uri a;

    /**
     * Ignores every argument but the URI, which ExoPlayer loads through the given factories.
     */
    public h_2(Uri uri, z5.g_2.a_2 dataSourceFactory, z4.c_2 extractorsFactory, int minRetryCount,
               Handler eventHandler, Object eventListener, String customCacheKey,
               int checkIntervalBytes, Object tag) {
        a = uri;
    }

    @Override
    public void a(List<h_2> windows) {
        windows.add(this);
    }
}
