/* Stand-in for a library internal (CameraX readable config): only the members this project calls. */
package camerax;

public interface ReadableConfig {
}
