// Stand-in for a Google Mobile Ads internal (shrunk build): the shared holder whose b is the
// client factory.
package e7;

public class al2 {
    public static final al2 j = new al2();

    public final nk2 b = new nk2();
}
