/* Stand-in for a library internal (unit of work run with the event store): only the members this project calls. */
package datatransport;

public interface CriticalSection {
    Object execute();
}
