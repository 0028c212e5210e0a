/* Stand-in for a library internal (settable camera future): only the members this project calls. */
package camerax;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SettableFuture {
    public CallbackToFutureAdapter.Completer completer;
}
