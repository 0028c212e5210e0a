/* Stand-in for a library internal (task that finishes a capture session's config update): only the members this project calls. */
package A;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class T_2 implements Runnable {
    public final r.i_2 session;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public T_2(r.i_2 session, CallbackToFutureAdapter.Completer completer, int kind) {
        this.session = session;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
