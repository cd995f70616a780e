// Stand-in for the ExoPlayer 2 ConcatenatingMediaSource: the windows of its sources in order.
package m5;

import java.util.List;

public class e_2 implements j_2 {
    final j_2[] sources;

    public e_2(j_2... sources) {
        this.sources = sources;
    }

    @Override
    public void a(List<h_2> windows) {
        for (j_2 s : sources) s.a(windows);
    }
}
