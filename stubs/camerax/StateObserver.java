/* Stand-in for a library internal (camera state value observer): only the members this project calls. */
package camerax;

public interface StateObserver {
    void onNewData(Object value);
}
