/* Stand-in for CameraX's ImageInfo: the frame's rotation. */
package camera;

public class ImageInfo {
    private final int rotationDegrees;

    public ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    /** Degrees (0, 90, 180, 270) the frame must turn clockwise to stand upright. */
    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
