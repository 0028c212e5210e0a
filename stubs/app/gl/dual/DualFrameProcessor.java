/* Stand-in for a library internal (GL frame processor for two cameras): only the members this project calls. */
package app.gl.dual;

import app.gl.GlRenderer;

import java.util.HashMap;
import java.util.Map;

public final class DualFrameProcessor {
    /** OutputSurface to its Surface. */
    public final Map outputSurfaces = new HashMap();
    public GlRenderer renderer;
}
