// Stand-in for the ExoPlayer 2 DefaultAllocator.
package z5;

public class j_2 {
    public j_2(boolean trimOnReset, int individualAllocationSize) {
    }
}
