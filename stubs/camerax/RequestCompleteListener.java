/* Stand-in for a library internal (capture request complete listener): only the members this project calls. */
package camerax;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class RequestCompleteListener {
    public CallbackToFutureAdapter.Completer completer;
}
