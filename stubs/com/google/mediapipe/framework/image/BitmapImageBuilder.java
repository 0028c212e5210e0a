/* Stand-in for MediaPipe's com.google.mediapipe.framework.image.BitmapImageBuilder: copies the bitmap's pixels
   (Bitmap.getPixels) into an MPImage. */
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class BitmapImageBuilder {
    private final Bitmap bitmap;

    public BitmapImageBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public MPImage build() {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new MPImage(w, h, pixels);
    }
}
