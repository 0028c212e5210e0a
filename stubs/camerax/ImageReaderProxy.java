/* Stand-in for a library internal (camera image reader): only the members this project calls. */
package camerax;

import camera.ImageProxy;

public interface ImageReaderProxy {
    /** The latest image, or null when none is ready. */
    ImageProxy acquireLatestImage();
}
