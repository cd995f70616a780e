// Stand-in for the Google Mobile Ads NativeAdOptions (shrunk build) and its builder a_2 (field e:
// the video options; a() builds).
package f6;

import d6.s_2;

public class c_2 {
    public static class a_2 {
        public s_2 e;

        public c_2 a() {
            return new c_2(this);
        }
    }

    public final s_2 e;

    public c_2(a_2 builder) {
        e = builder.e;
    }
}
