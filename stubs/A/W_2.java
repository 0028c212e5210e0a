/* Stand-in for a library internal (deferrable camera surface): only the members this project calls. */
package A;

public interface W_2 {
    /** Closes the surface. */
    void a();
}
