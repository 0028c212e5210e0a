/* Stand-in for a library internal (event store config): only the members this project calls. */
package R0;

public final class StoreConfig {
    /** Age in milliseconds after which events are cleaned up. */
    public long d;
}
