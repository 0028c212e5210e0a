/* Stand-in for a library internal (builder of a transport context): only the members this project calls. */
package datatransport;

public final class TransportContextBuilder {
    public String backendName;
    public byte[] extras;
    public Priority priority;

    public TransportContextBuilder setBackendName(String backendName) {
        this.backendName = backendName;
        return this;
    }

    public TransportContext build() {
        // An unset backend name or priority passes through as null, whereas the library's build
        // throws IllegalStateException.
        return new TransportContext(backendName, priority, extras);
    }
}
