/* Stand-in for a library internal (ring buffer of camera images): only the members this project calls. */
package camerax;

import camera.ImageProxy;

public interface ImageRingBuffer {
    void enqueue(ImageProxy image);
}
