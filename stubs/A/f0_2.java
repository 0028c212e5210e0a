/* Stand-in for a library internal (image-available listener of an image reader): only the members this project calls. */
package A;

public interface f0_2 {
    void b(g0_2 imageReader);
}
