/* Stand-in for a library internal (camera surface output): only the members this project calls. */
package camerax;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SurfaceOutput {
    public CallbackToFutureAdapter.Completer closeFutureCompleter;
}
