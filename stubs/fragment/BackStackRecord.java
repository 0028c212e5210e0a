/* Stand-in for a library internal (fragment back-stack record): only the members this project calls. */
package fragment;

public interface BackStackRecord {
    /** Runs the record's operations, or reverses them when pop. */
    void execute(boolean pop);
}
