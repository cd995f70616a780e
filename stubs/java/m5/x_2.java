// Stand-in for the ExoPlayer 2 TrackGroupArray (empty: only named by a listener method).
package m5;

public class x_2 {
}
