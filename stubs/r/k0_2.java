/* Stand-in for a library internal (zero-shutter-lag control): only the members this project calls. */
package r;

public final class k0_2 {
    public ImageRingBuffer b;
}
