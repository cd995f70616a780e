// Stand-in for a Google Mobile Ads internal (shrunk build): wraps the native ad options.
package e7;

import f6.c_2;

public class p2_2 {
    public final c_2 a;

    public p2_2(c_2 a) {
        this.a = a;
    }
}
