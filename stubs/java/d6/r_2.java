// Stand-in for the Google Mobile Ads VideoController (shrunk build); the placeholder ads have no
// video, so the lifecycle callback a_2 is kept but never called.
package d6;

public class r_2 {
    /** VideoLifecycleCallbacks; a() is the end of the video. */
    public abstract static class a_2 {
        public void a() {
        }
    }

    public a_2 callback;

    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** Whether the ad has a video. */
    public boolean a() {
        return false;
    }
}
