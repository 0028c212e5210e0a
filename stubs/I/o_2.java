/* Stand-in for a library internal (settable camera future): only the members this project calls. */
package I;

public final class o_2 {
    public P.i_2 p;
}
