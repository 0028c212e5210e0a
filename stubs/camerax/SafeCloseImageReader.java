/* Stand-in for a library internal (safe-close image reader): only the members this project calls. */
package camerax;

public final class SafeCloseImageReader {
    /** Lock of imageCount. */
    public final Object lock = new Object();
    /** Images handed out. */
    public int imageCount;
    public OnImageAvailableListener listener;

    /** Passes the reader on to listener. */
    public void dispatch(ImageReaderProxy imageReader) {
        listener.onImageAvailable(imageReader);
    }
}
