/* Stand-in for a library internal (camera capture session): only the members this project calls. */
package camerax;

import android.util.Log;

import java.util.List;

public final class CaptureSession {
    /** Lock of the session state. */
    public final Object stateLock = new Object();
    /** Configured DeferrableSurfaces, or null. */
    public List configuredSurfaces;
    public boolean opened;

    public boolean isOpened() {
        return opened;
    }

    public void debugLog(String message) {
        Log.d("CaptureSession", message);
    }
}
