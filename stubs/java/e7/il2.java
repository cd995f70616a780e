// Stand-in for the Google Mobile Ads AdLoader builder interface (shrunk build): collects the unit
// id and listeners; P0() builds the loader, which here is this same state (read by d6.d_2).
package e7;

import android.os.RemoteException;

import ads.AdEventAdapter;
import f6.c_2;
import nativeads.NativeAdData;

public class il2 {
    public final String unitId;
    public NativeAdData.NativeAdLoadedListener nativeListener;
    public c_2 options;
    public AdEventAdapter adListener;

    public il2(String unitId) {
        this.unitId = unitId;
    }

    public void a(j5_2 listener) throws RemoteException {
        nativeListener = listener.a;
    }

    public void a(p2_2 options) throws RemoteException {
        this.options = options.a;
    }

    public void a(xj2 listener) throws RemoteException {
        adListener = listener.a;
    }

    public il2 P0() throws RemoteException {
        return this;
    }
}
