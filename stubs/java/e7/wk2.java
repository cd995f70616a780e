// Stand-in for a Google Mobile Ads internal (shrunk build): makes the native AdLoader builder
// (il2) for an ad unit id.
package e7;

import android.content.Context;

public class wk2 {
    public final String unitId;

    public wk2(nk2 factory, Context context, String unitId, lb adapterCreator) {
        this.unitId = unitId;
    }

    public il2 a(Context context, boolean remote) {
        return new il2(unitId);
    }
}
