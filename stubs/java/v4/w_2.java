// Stand-in for the ExoPlayer 2 PlaybackParameters (empty: only named by listener methods).
package v4;

public class w_2 {
}
