/*
 * In mode 0, tasks run one at a time, in submission order, on a single-thread executor created
 * here. In mode 1, each task is wrapped in a RunnableWrapper of kind 1 and handed to the executor
 * the caller supplied.
 */
package app.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SerialExecutor implements Executor {
    public static volatile SerialExecutor instance;

    public final int mode;
    public final Executor executor;

    public SerialExecutor(ExecutorService executor) {
        mode = 1;
        this.executor = executor;
    }

    public SerialExecutor() {
        mode = 0;
        executor = Executors.newSingleThreadExecutor(new SerialThreadFactory());
    }

    @Override public void execute(Runnable command) {
        switch (mode) {
            case 0:
                ((ExecutorService) executor).execute(command);
                return;
            default:
                // In this mode, ordering depends entirely on the supplied executor.
                executor.execute(new RunnableWrapper(command, 1));
                return;
        }
    }
}
