// Stand-in for the ExoPlayer 2 AdaptiveTrackSelection; a_3 is its factory.
package x5;

public class a_2 {
    public static class a_3 {
        public a_3(z5.l_2 bandwidthMeter) {
        }
    }
}
