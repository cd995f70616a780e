// Stand-in for the ExoPlayer 2 DefaultBandwidthMeter.
package z5;

public class l_2 {
}
