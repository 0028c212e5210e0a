/* Stand-in for a library internal (back-press callback of a fragment manager): only the members this project calls. */
package p0;

public final class BackCallback {
    /** Enabled. */
    public boolean a;
}
