/* Stand-in for a library internal (camera capture result): only the members this project calls. */
package app.capture;

public interface CaptureResult {
    MetadataBundle getMetadata();

    long getTimestamp();
}
