/* Stand-in for a library internal (lifecycle saved-state support): only the members this project calls. */
package androidx.lifecycle;

public final class K_2 {
    private K_2() {
    }

    /** The store of owner. */
    public static Object f(T_2 owner) {
        return owner.a();
    }
}
