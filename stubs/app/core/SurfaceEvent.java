/* Stand-in for a library internal (surface output close event): only the members this project calls. */
package app.core;

public interface SurfaceEvent {
}
