/* Stand-in for a library internal (fragment back-stack record): only the members this project calls. */
package p0;

public interface a_2 {
    /** Runs the record's operations, or reverses them when pop. */
    void a(boolean pop);
}
