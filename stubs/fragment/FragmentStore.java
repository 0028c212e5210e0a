/* Stand-in for a library internal (fragment store of a fragment manager): only the members this project calls. */
package fragment;

import java.util.HashMap;

public final class FragmentStore {
    /** Active fragments by id. */
    public final HashMap active = new HashMap();
}
