/* Stand-in for a library internal (camera surface output): only the members this project calls. */
package I;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class q_2 {
    /** Completer of the close future. */
    public CallbackToFutureAdapter.Completer k;
}
