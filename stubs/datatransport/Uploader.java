/* Stand-in for a library internal (transport uploader): only the members this project calls. */
package datatransport;

public final class Uploader {
    /** The event store, an EventStore. */
    public Object eventStore;
    public WorkScheduler scheduler;
}
