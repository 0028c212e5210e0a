/* Stand-in for a library internal (back-press callback of a fragment manager): only the members this project calls. */
package fragment;

public final class BackCallback {
    public boolean enabled;
}
