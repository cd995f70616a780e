// Stand-in for AndroidX FragmentTransaction: one fragment added into a container view.
package q0;

public abstract class r_2 {
    public boolean h;
    public boolean i = true;
    public String j;
    public int containerId;
    public d_2 fragment;

    public void a(int containerId, d_2 fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
    }

    public abstract void a();
}
