// Stand-in for the ExoPlayer 2 player implementation: one window per source, each played by its
// own android.media.MediaPlayer. Listener calls run on the main looper: state 3 when a window is
// ready and on each play/pause change while ready, 4 after the last window, a position
// discontinuity (reason 0) on moving to the next window, an error when a source can't be played.
package v4;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class k_2 implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {
    static final long UNSET = -9223372036854775807L;

    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());
    final List<y_2.b_2> listeners = new CopyOnWriteArrayList<>();
    List<m5.h_2> windows = new ArrayList<>();
    MediaPlayer player;
    int window;
    long startPosition;
    boolean prepared, ended, playWhenReady, seeking;
    float volume = 1f;
    int scalingMode;
    SurfaceHolder display;
    public MediaPlayer.OnVideoSizeChangedListener sizeListener;

    k_2(Context context) {
        this.context = context;
    }

    public void a(m5.j_2 source, boolean resetPosition, boolean resetState) {
        windows = new ArrayList<>();
        source.a(windows);
        if (resetPosition) {
            window = 0;
            startPosition = 0;
        }
        open();
    }

    public void a(long positionMs) {
        a(window, positionMs);
    }

    public void a(int windowIndex, long positionMs) {
        startPosition = positionMs == UNSET ? 0 : positionMs;
        if (windowIndex != window && !windows.isEmpty()) {
            window = windowIndex;
            open();
            return;
        }
        window = windowIndex;
        if (!prepared) return;
        seeking = true;
        player.seekTo((int) startPosition);
        if (ended) {
            ended = false;
            if (playWhenReady) player.start();
            state(3);
        }
    }

    public void a(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (!prepared || ended) return;
        if (playWhenReady) player.start();
        else player.pause();
        state(3);
    }

    public void a(y_2.b_2 listener) {
        listeners.add(listener);
    }

    public boolean X() {
        return prepared;
    }

    public z_2 a(a0_2 renderer) {
        return new z_2(this, renderer);
    }

    /** Shows the video on this surface (null: none). */
    public void setDisplay(SurfaceHolder holder) {
        display = holder;
        if (player != null) player.setDisplay(holder);
    }

    // Message 4 to the video renderer sets the scaling mode (1 fit, 2 fit with cropping).
    void send(a0_2 target, int type, Object payload) {
        if (target.v() != 2 || type != 4) return;
        scalingMode = (Integer) payload;
        if (prepared) player.setVideoScalingMode(scalingMode);
    }

    void open() {
        release();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnSeekCompleteListener(mp -> seeking = false);
        player.setOnVideoSizeChangedListener(sizeListener);
        try {
            player.setDataSource(context, windows.get(window).a);
            if (display != null) player.setDisplay(display);
            player.prepareAsync();
        } catch (Exception e) {
            handler.post(() -> fail(e));
        }
    }

    void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) player.release();
        player = null;
        prepared = ended = false;
    }

    void state(int state) {
        for (y_2.b_2 l : listeners) l.a(playWhenReady, state);
    }

    void fail(Exception cause) {
        release();
        h_2 error = new h_2(cause);
        for (y_2.b_2 l : listeners) l.a(error);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        seeking = startPosition > 0;
        if (seeking) mp.seekTo((int) startPosition);
        mp.setVolume(volume, volume);
        if (scalingMode != 0) mp.setVideoScalingMode(scalingMode);
        if (playWhenReady) mp.start();
        state(3);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (window < windows.size() - 1) {
            window++;
            startPosition = 0;
            open();
            for (y_2.b_2 l : listeners) l.a(0);
        } else {
            ended = true;
            state(4);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        fail(new Exception("MediaPlayer error " + what + ", " + extra));
        return true;
    }
}
