// Stand-in for the Google Mobile Ads InitializationStatus (shrunk build).
package i6;

public class b_2 {
}
