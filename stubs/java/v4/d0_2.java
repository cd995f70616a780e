// Stand-in for the ExoPlayer 2 SimpleExoPlayer: the engine b, a video and an audio renderer, and
// the queries the player screens use.
package v4;

import android.content.Context;

public class d0_2 {
    public final a0_2[] a = {new a0_2(2), new a0_2(1)};
    public final k_2 b;

    public d0_2(Context context) {
        b = new k_2(context);
    }

    public boolean W() {
        return b.playWhenReady && b.prepared && !b.ended;
    }

    public long e0() {
        return b.prepared && !b.seeking ? b.player.getCurrentPosition() : b.startPosition;
    }

    public int c0() {
        return b.window;
    }

    public long getDuration() {
        return b.prepared ? b.player.getDuration() : k_2.UNSET;
    }

    public void a(float volume) {
        b.volume = volume;
        if (b.player != null) b.player.setVolume(volume, volume);
    }

    public void a() {
        b.release();
    }
}
