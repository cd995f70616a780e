// Stand-in for AndroidX Fragment: arguments, attach, create and view creation.
package q0;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class d_2 {
    public Bundle g;
    public Context host;

    public void e(Bundle args) {
        g = args;
    }

    public void a(Context context) {
        host = context;
    }

    public void b(Bundle savedInstanceState) {
    }

    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public Context g() {
        return host;
    }
}
