/* Stand-in for a library internal (camera callback taking an int code): only the members this project calls. */
package camerax;

public interface CodeCallback {
    void onCode(int code);
}
