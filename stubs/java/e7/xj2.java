// Stand-in for a Google Mobile Ads internal (shrunk build): wraps the AdListener of a loader.
package e7;

import ads.AdEventAdapter;

public class xj2 {
    public final AdEventAdapter a;

    public xj2(AdEventAdapter a) {
        this.a = a;
    }
}
