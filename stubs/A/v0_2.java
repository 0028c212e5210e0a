/* Stand-in for a library internal (CameraX readable config): only the members this project calls. */
package A;

public interface v0_2 {
}
