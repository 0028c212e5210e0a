/* Stand-in for CameraX's ImageProxy as the camera stand-in delivers it: one analysis frame, RGBA_8888 pixels with
   row stride getWidth() * 4. */
package camera;

import java.nio.ByteBuffer;

public class ImageProxy {
    private final int width;
    private final int height;
    private final ImageInfo imageInfo;
    /**
     * Pixels are read straight from this buffer, where CameraX gives them through getPlanes() with
     * row and pixel strides.
     */
    public final ByteBuffer pixels;

    public ImageProxy(int width, int height, ImageInfo imageInfo, ByteBuffer pixels) {
        this.width = width;
        this.height = height;
        this.imageInfo = imageInfo;
        this.pixels = pixels;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ImageInfo getImageInfo() {
        return imageInfo;
    }

    public void close() {
        // The frame holds no camera buffer to give back.
    }
}
