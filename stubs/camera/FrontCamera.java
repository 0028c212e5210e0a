/* Stand-in for the device's front camera (CameraX bound to an ImageAnalysis use case): once bound, each frame
   pushed into it goes to the analyzer on its executor as an ImageProxy with RGBA pixels. */
package camera;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.util.concurrent.Executor;

public final class FrontCamera {
    /** The device's one front camera. */
    public static final FrontCamera FRONT = new FrontCamera();

    public interface Analyzer {
        void analyze(ImageProxy frame);
    }

    /** Set by tests: while true the camera is busy elsewhere and bind fails. */
    public volatile boolean unavailable;

    private Executor executor;
    private Analyzer analyzer;

    public synchronized void bind(Executor executor, Analyzer analyzer) {
        if (unavailable) throw new IllegalStateException("camera unavailable");
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void unbind() {
        executor = null;
        analyzer = null;
    }

    public synchronized boolean isBound() {
        return analyzer != null;
    }

    /** Hands the frame (as the sensor sees it, to be turned by rotationDegrees) to the analyzer; false when unbound. */
    public boolean push(Bitmap frame, int rotationDegrees) {
        Executor executor;
        Analyzer analyzer;
        synchronized (this) {
            executor = this.executor;
            analyzer = this.analyzer;
        }
        if (analyzer == null) return false;
        int w = frame.getWidth();
        int h = frame.getHeight();
        int[] argb = new int[w * h];
        frame.getPixels(argb, 0, w, 0, 0, w, h);
        ByteBuffer rgba = ByteBuffer.allocate(w * h * 4);
        for (int c : argb) {
            rgba.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
        }
        rgba.rewind();
        ImageProxy image = new ImageProxy(w, h, new ImageInfo(rotationDegrees), rgba);
        // Every pushed frame is queued on the executor, even while the analyzer is still busy,
        // unlike ImageAnalysis's default STRATEGY_KEEP_ONLY_LATEST, which drops frames that arrive
        // meanwhile.
        executor.execute(() -> analyzer.analyze(image));
        return true;
    }
}
