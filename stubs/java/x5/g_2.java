// Stand-in for the ExoPlayer 2 TrackSelectionArray (empty: only named by a listener method).
package x5;

public class g_2 {
}
