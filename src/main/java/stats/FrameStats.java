/*
 * Shares live detector figures across threads through static volatile fields, with no locking. The
 * analysis side writes them per frame and RefreshTask reads them every 200 ms. Each field is read
 * on its own, so one read of the page can mix values from different frames. toBitmap is a separate
 * helper that repacks a camera frame into an upright Bitmap.
 */
package stats;

import android.graphics.Bitmap;

import camera.ImageProxy;

import java.nio.ByteBuffer;

/** Live detector figures written by the analysis thread and read by the debug page; -1 marks a missing value. */
public final class FrameStats {
    public static volatile long convertMs;
    public static volatile long poseMs;
    public static volatile long handMs;
    public static volatile long faceMs;
    public static volatile float noseValue = -1f;
    public static volatile float foreheadValue = -1f;
    public static volatile float smileValue = -1f;
    /**
     * Shown as-is on the debug page; it holds a dash until first written.
     */
    public static volatile String gestureLabel = "—";
    /** Index tip to nose distance of the chosen hand. */
    public static volatile float rawValue = -1f;
    /** Wrist to middle-finger base length of the chosen hand. */
    public static volatile float handLength;
    public static volatile int smileTriggerCount;
    public static volatile int dominantConsecutive;
    public static volatile String stateSummary = "";
    public static volatile int totalTriggers;
    public static volatile int dominantRepeatCount;
    public static volatile float dominantProgress;
    /**
     * Null prints as the "none" text on the debug page.
     */
    public static volatile String lastError;
    /** Frames without a visible nose. */
    public static volatile long skippedCount;
    /** Frames answered by Pose alone. */
    public static volatile long poseOnlyCount;
    /** Frames where Pose saw no hand but Hand found one. */
    public static volatile long falseNegativeCount;

    /** The RGBA frame turned upright by its rotation, as an ARGB_8888 Bitmap; null when the buffer is short. */
    public static Bitmap toBitmap(ImageProxy image) {
        int w = image.getWidth();
        int h = image.getHeight();
        ByteBuffer rgba = image.pixels;
        // Rows are read as tightly packed, 4 bytes per pixel with no row padding. A buffer shorter
        // than w*h*4 bytes cannot cover the frame and yields null, as do zero or negative sizes.
        if (w <= 0 || h <= 0 || rgba.limit() < w * h * 4) {
            return null;
        }
        int rotation = image.getImageInfo().getRotationDegrees();
        // For 90 and 270 the output's width and height swap, so a 640 x 480 frame becomes 480 wide
        // and 640 tall. Any other rotation value falls through to the unrotated mapping below.
        boolean swap = rotation == 90 || rotation == 270;
        int outW = swap ? h : w;
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int i = (y * w + x) * 4;
                // The absolute get(i) leaves the buffer's position untouched. Bytes R, G, B, A at
                // i..i+3 are repacked into one int with alpha in the top byte, as ARGB_8888 colour
                // ints expect.
                int argb = (rgba.get(i + 3) & 0xff) << 24 | (rgba.get(i) & 0xff) << 16 | (rgba.get(i + 1) & 0xff) << 8 | (rgba.get(i + 2) & 0xff);
                // Clockwise turn: (x, y) of a w x h frame lands at (h-1-y, x) for 90.
                int nx = rotation == 90 ? h - 1 - y : rotation == 180 ? w - 1 - x : rotation == 270 ? y : x;
                // For 180, (0, 0) of a 4 x 2 frame goes to (3, 1). For 270, (x, y) goes to (y,
                // w-1-x), so (0, 0) lands at (0, 3) in the 2-wide output.
                int ny = rotation == 90 ? x : rotation == 180 ? h - 1 - y : rotation == 270 ? w - 1 - x : y;
                // outW, not w, is the output's row stride, which keeps the swapped layouts in
                // range.
                out[ny * outW + nx] = argb;
            }
        }
        return Bitmap.createBitmap(out, outW, swap ? w : h, Bitmap.Config.ARGB_8888);
    }
}
