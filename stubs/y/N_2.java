/* Stand-in for a library internal (camera image proxy): only the members this project calls. */
package y;

public interface N_2 {
    void close();
}
