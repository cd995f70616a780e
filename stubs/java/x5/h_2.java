// Stand-in for the ExoPlayer 2 TrackSelector (the MediaPlayer picks its own tracks).
package x5;

public abstract class h_2 {
}
