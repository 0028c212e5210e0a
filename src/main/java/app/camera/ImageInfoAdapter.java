/*
 * Adapts a CaptureResult to FrameInfo by passing metadata and timestamp through to the wrapped
 * result, while rotation is reported as 0 without consulting it.
 */
package app.camera;

import app.capture.CaptureResult;
import app.capture.MetadataBundle;
import app.core.FrameInfo;

public final class ImageInfoAdapter implements FrameInfo {

    public final CaptureResult del;

    public ImageInfoAdapter(CaptureResult del) {
        this.del = del;
    }

    @Override
    public int getRotationDegrees() {
        return 0;
    }

    @Override
    public MetadataBundle getMetadata() {
        return del.getMetadata();
    }

    @Override
    public long getTimestamp() {
        return del.getTimestamp();
    }
}
