// Stand-in for the ExoPlayer 2 DataSource; a_2 is its factory (the MediaPlayer reads the media).
package z5;

public interface g_2 {
    interface a_2 {
    }
}
