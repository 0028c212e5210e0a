/* Stand-in for a library internal (camera image reader): only the members this project calls. */
package A;

public interface g0_2 {
    /** The latest image, or null when none is ready. */
    y.N_2 p();
}
