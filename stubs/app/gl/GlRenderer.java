/* Stand-in for a library internal (OpenGL renderer of camera frames): only the members this project calls. */
package app.gl;

import android.view.Surface;

import java.util.HashSet;
import java.util.Set;

public final class GlRenderer {
    public boolean initialized;
    public Thread glThread;
    /** Surfaces drawn to. */
    public final Set outputs = new HashSet();

    public void removeOutputSurface(Surface surface, boolean unregister) {
        outputs.remove(surface);
    }
}
