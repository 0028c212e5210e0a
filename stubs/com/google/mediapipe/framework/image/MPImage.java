/* Stand-in for MediaPipe's com.google.mediapipe.framework.image.MPImage: the image's ARGB pixels, and the
   colour-marker scan the landmarker stand-ins "see" with. */
package com.google.mediapipe.framework.image;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

public class MPImage implements Closeable {
    public final int width;
    public final int height;
    /**
     * A public ARGB array here, while MediaPipe's MPImage keeps its pixels in containers read
     * through extractors such as BitmapExtractor.
     */
    public final int[] pixels;

    public MPImage(int width, int height, int[] pixels) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
    }

    /**
     * Landmarks 0..count-1 from the pixels coloured (red, i, blue): landmark i is the centre of its colour's
     * pixels (x, y in 0..1, visibility 1), or (0, 0) with visibility 0 when it has none. Null when no such
     * marker is in the image.
     */
    public List<NormalizedLandmark> markers(int red, int blue, int count) {
        long[] sumX = new long[count];
        long[] sumY = new long[count];
        int[] n = new int[count];
        boolean any = false;
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int g = (c >> 8) & 0xff;
            if (((c >> 16) & 0xff) == red && (c & 0xff) == blue && g < count) {
                sumX[g] += i % width;
                sumY[g] += i / width;
                n[g]++;
                any = true;
            }
        }
        if (!any) return null;
        List<NormalizedLandmark> landmarks = new ArrayList<>();
        for (int g = 0; g < count; g++) {
            landmarks.add(n[g] == 0 ? new NormalizedLandmark(0f, 0f, 0f)
                    : new NormalizedLandmark(((float) sumX[g] / n[g] + 0.5f) / width, ((float) sumY[g] / n[g] + 0.5f) / height, 1f));
        }
        return landmarks;
    }

    /** The blue value s of the first (255, 255, s) pixel, or -1 when there is none. */
    public int faceMarker() {
        for (int c : pixels) {
            if ((c & 0xffff00) == 0xffff00) return c & 0xff;
        }
        return -1;
    }

    @Override
    public void close() {
        // Nothing native is held.
    }
}
