// Stand-in for the ExoPlayer 2 AspectRatioFrameLayout: sizes itself to the video's aspect ratio
// inside the space it is given, as the resize mode says.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {
    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    public float aspectRatio;
    public int resizeMode;

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    public void setResizeMode(int mode) {
        resizeMode = mode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth(), h = getMeasuredHeight();
        // Unlike ExoPlayer, which leaves the size alone when the two ratios differ by at most one
        // percent, this stub re-measures to the video's ratio on any difference.
        if (aspectRatio <= 0 || w == 0 || h == 0 || resizeMode == RESIZE_MODE_FILL) return;
        // wider: the video is wider than the space given
        boolean wider = aspectRatio > (float) w / h;
        if (resizeMode == RESIZE_MODE_FIXED_WIDTH
                || resizeMode != RESIZE_MODE_FIXED_HEIGHT && (resizeMode == RESIZE_MODE_FIT) == wider) {
            h = (int) (w / aspectRatio);
        } else {
            w = (int) (h * aspectRatio);
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
    }
}
