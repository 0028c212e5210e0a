/* Stand-in for a library internal (camera capture session): only the members this project calls. */
package r;

import android.util.Log;

import java.util.List;

public final class c0_2 {
    /** Lock of the session state. */
    public final Object p = new Object();
    /** Configured deferrable surfaces (A.W_2), or null. */
    public List q;
    public boolean opened;

    public boolean l() {
        return opened;
    }

    /** Debug log. */
    public void r(String message) {
        Log.d("CaptureSession", message);
    }
}
