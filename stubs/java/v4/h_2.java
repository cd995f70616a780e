// Stand-in for the ExoPlayer 2 playback error.
package v4;

public class h_2 extends Exception {
    public h_2(Throwable cause) {
        super(cause);
    }
}
