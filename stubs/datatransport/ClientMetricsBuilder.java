/* Stand-in for a library internal (builder of dropped-event metrics): only the members this project calls. */
package datatransport;

import java.util.Map;

public final class ClientMetricsBuilder {
    public final int kind;

    public ClientMetricsBuilder(int kind) {
        this.kind = kind;
    }

    public ClientMetrics build(Map dropped) {
        return new ClientMetrics(dropped);
    }
}
