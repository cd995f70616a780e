// Stand-in for the ExoPlayer 2 DefaultExtractorsFactory (the MediaPlayer parses the media).
package z4;

public class c_2 {
}
