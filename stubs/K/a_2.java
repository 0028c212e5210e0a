/* Stand-in for a library internal (builder of dropped-event metrics): only the members this project calls. */
package K;

import java.util.Map;

public final class a_2 {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public N0.a_2 a(Map dropped) {
        return new N0.a_2(dropped);
    }
}
