/* Stand-in for a library internal (future completed through a completer): only the members this project calls. */
package P;

import java.util.concurrent.CompletableFuture;

public final class l_2 {
    public final CompletableFuture b;

    public l_2(CompletableFuture b) {
        this.b = b;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return b.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return b.isCancelled();
    }
}
