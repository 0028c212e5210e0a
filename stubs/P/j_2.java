/* Stand-in for a library internal (resolver handed the completer of a new future): only the members this project calls. */
package P;

public interface j_2 {
    Object n(i_2 completer);
}
