/* Stand-in for CameraX's ImageProxy (y.Y_2 in the app) as the camera stand-in delivers it: one analysis frame,
   RGBA_8888 pixels with row stride f * 4. */
package y;

import java.nio.ByteBuffer;

public class Y_2 {
    /** Width. */
    public final int f;
    /** Height. */
    public final int g;
    public final ImageInfo e;
    public final ByteBuffer pixels;

    public Y_2(int width, int height, ImageInfo info, ByteBuffer pixels) {
        this.f = width;
        this.g = height;
        this.e = info;
        this.pixels = pixels;
    }

    public void close() {
        // The frame holds no camera buffer to give back.
    }
}
