/* Stand-in for a library internal (fragment manager): only the members this project calls. */
package p0;

import java.util.ArrayList;

public final class m_2 {
    /** Back stack of a_2 records. */
    public ArrayList d;
    /** Records to execute and whether each is a pop. */
    public ArrayList B;
    public ArrayList C;
    /** True while records execute. */
    public boolean b;
    public final FragmentStore c = new FragmentStore();
    public final BackCallback g = new BackCallback();
    public BackDispatcher f;

    /** Makes the scratch lists ready. */
    public void e(boolean allowStateLoss) {
        if (B == null) {
            B = new ArrayList();
            C = new ArrayList();
        }
    }

    /** Runs pending actions (this stand-in queues none) and refreshes the back callback. */
    public void f(boolean allowStateLoss) {
        e(allowStateLoss);
        k();
    }

    public void j(ArrayList records, ArrayList isPop) {
        for (int i = 0; i < records.size(); i++) {
            ((a_2) records.get(i)).a((Boolean) isPop.get(i));
        }
    }

    /** Clears the scratch lists after execution. */
    public void a() {
        b = false;
        C.clear();
        B.clear();
    }

    /** The back callback is enabled while the back stack has entries. */
    public void k() {
        g.a = d != null && !d.isEmpty();
    }
}
