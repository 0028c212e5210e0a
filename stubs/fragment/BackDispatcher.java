/* Stand-in for a library internal (back-press dispatcher of a fragment manager's host): only the members this project calls. */
package fragment;

public interface BackDispatcher {
    void onBackPressed();
}
