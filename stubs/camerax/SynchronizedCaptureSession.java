/* Stand-in for a library internal (camera capture session with its executor): only the members this project calls. */
package camerax;

import java.util.concurrent.Executor;

public final class SynchronizedCaptureSession {
    public Executor executor;
}
