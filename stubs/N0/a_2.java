/* Stand-in for a library internal (dropped-event metrics): only the members this project calls. */
package N0;

import java.util.Map;

public final class a_2 {
    /** Log source to its (reason, count) pairs. */
    public final Map dropped;

    public a_2(Map dropped) {
        this.dropped = dropped;
    }
}
