// Stand-in for the ExoPlayer 2 Player interface; b_2 is its event listener, every event a no-op.
package v4;

public interface y_2 {
    interface b_2 {
        default void a(h_2 error) {}
        default void a(boolean playWhenReady, int playbackState) {}
        default void a(int reason) {}
        default void a(m5.x_2 trackGroups, x5.g_2 trackSelections) {}
        default void a(e0_2 timeline, Object manifest, int reason) {}
        default void a(w_2 playbackParameters) {}
        default void a(boolean isLoading) {}
        default void b() {}
        default void b(int repeatMode) {}
        default void b(boolean shuffleModeEnabled) {}
    }
}
