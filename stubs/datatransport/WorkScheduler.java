/* Stand-in for a library internal (upload work scheduler): only the members this project calls. */
package datatransport;

public interface WorkScheduler {
    void schedule(TransportContext context, int attempt, boolean force);
}
