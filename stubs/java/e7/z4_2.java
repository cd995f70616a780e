// Stand-in for the Google Mobile Ads loaded unified native ad (shrunk build): a placeholder with
// one blank image (b), no icon (c), no video and short placeholder texts.
package e7;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import java.util.Collections;
import java.util.List;

import d6.r_2;
import nativeads.NativeAdData;

public class z4_2 extends NativeAdData {
    public final List<y2_2> b;
    public y2_2 c;
    public final r_2 d = new r_2();

    public z4_2(Context context) {
        Bitmap blank = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.LTGRAY);
        b = Collections.singletonList(new y2_2(new BitmapDrawable(context.getResources(), blank)));
    }

    @Override
    public String a() {
        return "Test advertiser";
    }

    @Override
    public String b() {
        return "Placeholder ad";
    }

    @Override
    public String c() {
        return "Open";
    }

    @Override
    public String d() {
        return "Test ad";
    }

    @Override
    public String e() {
        return null;
    }

    @Override
    public Double f() {
        return null;
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public r_2 h() {
        return d;
    }
}
