// Stand-in for the Google Mobile Ads AdRequest (shrunk build) and its builder a_2 (a() builds).
package d6;

public class e_2 {
    public static class a_2 {
        public e_2 a() {
            return new e_2();
        }
    }
}
