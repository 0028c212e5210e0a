package app.threading;

import java.util.concurrent.ThreadFactory;

/** The single thread of SerialExecutor. */
public final class SerialThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, "serial");
    }
}
