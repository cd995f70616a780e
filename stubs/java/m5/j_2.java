// Stand-in for the ExoPlayer 2 MediaSource: adds its windows (one per URI) to the player's list.
package m5;

import java.util.List;

public interface j_2 {
    void a(List<h_2> windows);
}
