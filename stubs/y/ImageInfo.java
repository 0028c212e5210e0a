/* Stand-in for CameraX's ImageInfo (obfuscated in the app as y's image info): the frame's rotation. */
package y;

public class ImageInfo {
    private final int rotationDegrees;

    public ImageInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }

    /** Degrees (0, 90, 180, 270) the frame must turn clockwise to stand upright. */
    public int b() {
        return rotationDegrees;
    }
}
