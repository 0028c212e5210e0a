/* Stand-in for a library internal (back-press dispatcher of a fragment manager's host): only the members this project calls. */
package p0;

public interface BackDispatcher {
    /** Handles a back press. */
    void c();
}
