// Stand-in for the shrunk assertion and logging helpers (ExoPlayer 2 Assertions, ads logging).
package a6;

import android.util.Log;

public final class a_2 {
    public static <T> T a(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    public static void a(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void d(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }

    public static void c(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void d(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
