/* Stand-in for a library internal (capture request complete listener): only the members this project calls. */
package r;

public final class g_2 {
    public P.i_2 c;
}
