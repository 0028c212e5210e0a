/* Stand-in for a library internal (camera callback taking an int code): only the members this project calls. */
package A;

public interface l_2 {
    void a(int code);
}
