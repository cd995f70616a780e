// Stand-in for the shrunk player factory (builds the player of the ExoPlayer 2 stand-in) that also
// holds Glide's not-null check.
package b;

import android.content.Context;

import v4.d0_2;

public final class a_2 {
    public static d0_2 a(Context context, x5.h_2 trackSelector) {
        return new d0_2(context);
    }

    public static <T> T a(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }
}
