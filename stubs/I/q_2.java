/* Stand-in for a library internal (camera surface output): only the members this project calls. */
package I;

public final class q_2 {
    /** Completer of the close future. */
    public P.i_2 k;
}
