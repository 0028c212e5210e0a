/* Stand-in for a library internal (completer of a future): only the members this project calls. */
package P;

import java.util.concurrent.CompletableFuture;

public final class i_2 {
    public final CompletableFuture future;

    public i_2(CompletableFuture future) {
        this.future = future;
    }

    /** Completes the future with value. */
    public boolean a(Object value) {
        return future.complete(value);
    }

    /** Completes the future with t. */
    public boolean b(Throwable t) {
        return future.completeExceptionally(t);
    }
}
