/* Stand-in for a library internal (wall clock of the event store): only the members this project calls. */
package datatransport;

public interface Clock {
    /** Now, in milliseconds. */
    long getTime();
}
