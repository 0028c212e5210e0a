/* Stand-in for a library internal (upload work scheduler): only the members this project calls. */
package Q0;

public interface Scheduler {
    void a(J0.i_2 context, int attempt, boolean force);
}
