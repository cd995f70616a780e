// Stand-in for the ExoPlayer 2 Renderer: only its track type (2 video, 1 audio).
package v4;

public class a0_2 {
    final int type;

    a0_2(int type) {
        this.type = type;
    }

    public int v() {
        return type;
    }
}
