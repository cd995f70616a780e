// Stand-in for the ExoPlayer 2 Timeline (empty: only named by listener methods).
package v4;

public class e0_2 {
}
