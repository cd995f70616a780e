package downloader.free.video.player.videoplayer.splashexit.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A layout whose content shimmers (fades down and back up, without end) once startShimmer runs.
 */
public class ShimmerLayout extends FrameLayout {
    public ObjectAnimator shimmer;

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startShimmer() {
        if (shimmer == null) {
            shimmer = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.4f);
            shimmer.setDuration(800);
            shimmer.setRepeatCount(ValueAnimator.INFINITE);
            shimmer.setRepeatMode(ValueAnimator.REVERSE);
        }
        shimmer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless animation stops with the screen.
        if (shimmer != null) {
            shimmer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
