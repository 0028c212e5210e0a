/* Stand-in for a library internal (lifecycle view-model store owner): only the members this project calls. */
package androidx.lifecycle;

public interface T_2 {
    /** The owner's store. */
    Object a();
}
