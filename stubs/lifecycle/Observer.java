/* Stand-in for a library internal (lifecycle value observer): only the members this project calls. */
package lifecycle;

public interface Observer {
    void onChanged(Object value);
}
