/* Stand-in for a library internal (AppCompat night-mode manager, told of time/power changes): only the members this project calls. */
package g;

public interface y_2 {
    void g();
}
