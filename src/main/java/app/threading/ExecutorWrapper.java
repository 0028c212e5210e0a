/*
 * Runs tasks either on a two-thread pool (mode 0, from the no-argument constructor) or by posting
 * them to a Handler (mode 1). main() lazily creates one main-looper instance and shares it with
 * every caller.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class ExecutorWrapper implements Executor {
    /**
     * Volatile so that the double-checked locking in main() publishes a fully built wrapper to
     * other threads.
     */
    public static volatile ExecutorWrapper instance;

    public final int mode;
    public final Object target;

    public ExecutorWrapper() {
        mode = 0;
        target = Executors.newFixedThreadPool(2, new WorkerThreadFactory(0));
    }

    public ExecutorWrapper(Handler handler) {
        mode = 1;
        target = handler;
    }

    /** The main-looper executor, made once. */
    public static ExecutorWrapper main() {
        ExecutorWrapper main = instance;
        if (main == null) {
            synchronized (ExecutorWrapper.class) {
                main = instance;
                if (main == null) {
                    main = new ExecutorWrapper(new Handler(Looper.getMainLooper()));
                    instance = main;
                }
            }
        }
        return main;
    }

    @Override public void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((ExecutorService) target).execute(command);
                return;
            default:
                // getClass() throws NullPointerException on a null command before the command
                // reaches the handler.
                command.getClass();
                Handler h = (Handler) target;
                // post returns false when the handler's looper is quitting, and that case is
                // reported as a rejection.
                if (!h.post(command)) throw new RejectedExecutionException(h + " is shutting down");
                return;
        }
    }
}
