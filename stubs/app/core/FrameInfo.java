/* Stand-in for a library internal (CameraX image info): only the members this project calls. */
package app.core;

import app.capture.MetadataBundle;

public interface FrameInfo {
    int getRotationDegrees();

    MetadataBundle getMetadata();

    long getTimestamp();
}
