// Stand-in for the Facebook Audience Network MediaView: a frame that shows the placeholder ad's
// blank image once the ad is registered with it (no video, so the listener is only kept).
package com.facebook.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }

    /** Shows a blank image of the given size (the placeholder ad's only image). */
    void showBlankImage(int width, int height) {
        Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.LTGRAY);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        image.setImageDrawable(new BitmapDrawable(getResources(), blank));
        removeAllViews();
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
