/* Stand-in for a library internal (transport context: backend name, priority, extras): only the members this project calls. */
package datatransport;

public final class TransportContext {
    public final String backendName;
    public final Priority priority;
    public final byte[] extras;

    public TransportContext(String backendName, Priority priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static TransportContextBuilder builder() {
        return new TransportContextBuilder();
    }
}
