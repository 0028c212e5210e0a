/* Stand-in for a library internal (tag bundle of a capture): only the members this project calls. */
package app.capture;

public interface MetadataBundle {
}
