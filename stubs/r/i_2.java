/* Stand-in for a library internal (camera capture session with its executor): only the members this project calls. */
package r;

import java.util.concurrent.Executor;

public final class i_2 {
    public Executor c;
}
