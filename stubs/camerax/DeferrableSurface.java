/* Stand-in for a library internal (deferrable camera surface): only the members this project calls. */
package camerax;

public interface DeferrableSurface {
    void close();
}
