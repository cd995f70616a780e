// Stand-in for the Google Mobile Ads native ad image (shrunk build): b is its drawable.
package e7;

import android.graphics.drawable.Drawable;

public class y2_2 {
    public final Drawable b;

    public y2_2(Drawable b) {
        this.b = b;
    }
}
