/* Stand-in for a library internal (fragment store of a fragment manager): only the members this project calls. */
package p0;

import java.util.HashMap;

public final class FragmentStore {
    /** Active fragments by id. */
    public final HashMap H = new HashMap();
}
