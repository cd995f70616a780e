// Stand-in for the ExoPlayer 2 DefaultTrackSelector.
package x5;

public class c_2 extends h_2 {
    public c_2(a_2.a_3 trackSelectionFactory) {
    }
}
