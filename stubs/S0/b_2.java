/* Stand-in for a library internal (unit of work run with the event store): only the members this project calls. */
package S0;

public interface b_2 {
    Object a();
}
