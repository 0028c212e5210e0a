/* Stand-in for a library internal (task that finishes a capture session's config update): only the members this project calls. */
package camerax;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class SessionConfigUpdateTask implements Runnable {
    public final SynchronizedCaptureSession session;
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;

    public SessionConfigUpdateTask(SynchronizedCaptureSession session, CallbackToFutureAdapter.Completer completer, int kind) {
        this.session = session;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.set(null);
    }
}
