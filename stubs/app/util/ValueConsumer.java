/* Stand-in for a library internal (consumer of a result value): only the members this project calls. */
package app.util;

public interface ValueConsumer {
    void accept(Object value);
}
