/* Stand-in for a library internal (dropped-event metrics): only the members this project calls. */
package datatransport;

import java.util.Map;

public final class ClientMetrics {
    /** Log source to its (reason, count) pairs. */
    public final Map dropped;

    public ClientMetrics(Map dropped) {
        this.dropped = dropped;
    }
}
