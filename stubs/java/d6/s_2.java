// Stand-in for the Google Mobile Ads VideoOptions (shrunk build) and its builder a_2.
package d6;

public class s_2 {
    public static class a_2 {
    }

    public s_2(a_2 builder, Object unused) {
    }
}
