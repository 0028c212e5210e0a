/* Stand-in for a library internal (GL frame processor): only the members this project calls. */
package app.gl;

import java.util.HashMap;
import java.util.Map;

public final class FrameProcessor {
    /** OutputSurface to its Surface. */
    public final Map outputSurfaces = new HashMap();
    public GlRenderer renderer;
}
