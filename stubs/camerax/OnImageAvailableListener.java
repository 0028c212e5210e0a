/* Stand-in for a library internal (image-available listener of an image reader): only the members this project calls. */
package camerax;

public interface OnImageAvailableListener {
    void onImageAvailable(ImageReaderProxy imageReader);
}
