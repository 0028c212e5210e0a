/* Stand-in for a library internal (capture request complete listener): only the members this project calls. */
package r;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class g_2 {
    public CallbackToFutureAdapter.Completer c;
}
