/* Stand-in for a library internal (lifecycle value observer): only the members this project calls. */
package androidx.lifecycle;

public interface y_2 {
    void c(Object value);
}
