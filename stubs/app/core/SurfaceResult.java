/* Stand-in for a library internal (surface request result): only the members this project calls. */
package app.core;

public interface SurfaceResult {
}
