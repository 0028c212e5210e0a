/* Stand-in for a library internal (tracker of whether its owner is started): only the members this project calls. */
package lifecycle;

public final class StartedTracker {
    public boolean started;
}
