/* Stand-in for a library internal (tracker of whether its owner is started): only the members this project calls. */
package l;

public final class u_2 {
    public boolean e;
}
