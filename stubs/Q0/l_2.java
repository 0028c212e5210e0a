/* Stand-in for a library internal (transport uploader): only the members this project calls. */
package Q0;

public final class l_2 {
    /** The event store, an R0.k_2. */
    public Object b;
    public Scheduler c;
}
