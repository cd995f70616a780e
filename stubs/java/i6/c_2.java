// Stand-in for the Google Mobile Ads OnInitializationCompleteListener (shrunk build).
package i6;

public interface c_2 {
    void a(b_2 status);
}
