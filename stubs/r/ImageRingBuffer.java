/* Stand-in for a library internal (ring buffer of camera images): only the members this project calls. */
package r;

public interface ImageRingBuffer {
    /** Adds image. */
    void f(y.N_2 image);
}
