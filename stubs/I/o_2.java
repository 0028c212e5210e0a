/* Stand-in for a library internal (settable camera future): only the members this project calls. */
package I;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class o_2 {
    public CallbackToFutureAdapter.Completer p;
}
