/* Stand-in for a library internal (event store config): only the members this project calls. */
package datatransport;

public final class StoreConfig {
    /** Age in milliseconds after which events are cleaned up. */
    public long eventCleanUpAge;
}
