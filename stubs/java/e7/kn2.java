// Stand-in for the Google Mobile Ads initialiser (shrunk build): c() is the shared instance,
// a(context, appId, listener) reports an initialised status on the main thread.
package e7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import i6.b_2;
import i6.c_2;

public class kn2 {
    public static final kn2 instance = new kn2();

    public static kn2 c() {
        return instance;
    }

    public void a(Context context, String appId, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(new b_2()));
    }
}
