/* Stand-in for a library internal (camera state value observer): only the members this project calls. */
package r;

public interface x_2 {
    void g(Object value);
}
