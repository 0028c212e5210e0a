/* Stand-in for a library internal (zero-shutter-lag control): only the members this project calls. */
package camerax;

public final class ZslControl {
    public ImageRingBuffer imageRingBuffer;
}
