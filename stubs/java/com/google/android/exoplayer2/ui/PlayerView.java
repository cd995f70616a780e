// Stand-in for the ExoPlayer 2 PlayerView: a SurfaceView, kept at the video's aspect ratio by an
// AspectRatioFrameLayout, whose surface is handed to the player's MediaPlayer.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import v4.d0_2;

/**
 * Unlike ExoPlayer's PlayerView, which also inflates playback controls, a shutter and subtitle
 * views, this stub shows only the surface inside its aspect-ratio frame.
 */
public class PlayerView extends FrameLayout implements SurfaceHolder.Callback,
        MediaPlayer.OnVideoSizeChangedListener {
    public final AspectRatioFrameLayout contentFrame;
    public final SurfaceView surfaceView;
    public d0_2 player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contentFrame = new AspectRatioFrameLayout(context, null);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        contentFrame.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void setPlayer(d0_2 newPlayer) {
        if (player != null) {
            player.b.setDisplay(null);
            player.b.sizeListener = null;
        }
        player = newPlayer;
        if (player == null) return;
        player.b.sizeListener = this;
        Surface surface = surfaceView.getHolder().getSurface();
        if (surface != null && surface.isValid()) player.b.setDisplay(surfaceView.getHolder());
    }

    public void setResizeMode(int mode) {
        contentFrame.setResizeMode(mode);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (player != null) player.b.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (player != null) player.b.setDisplay(null);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Only the reported width and height set the ratio here; ExoPlayer also corrects for the
        // pixel aspect ratio.
        contentFrame.setAspectRatio(height == 0 ? 0 : (float) width / height);
    }
}
