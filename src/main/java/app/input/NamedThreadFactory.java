/*
 * Makes named threads for executors, with a priority chosen by mode.
 */
package app.input;

import java.util.concurrent.ThreadFactory;

/** mode 0：优先级 4 的具名线程；其他：最高优先级的具名线程。 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final String name;

    public NamedThreadFactory(String name, int mode) {
        this.mode = mode;
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                Thread thread = new Thread(runnable, name);
                // HolisticDetector passes mode 0, so its three inference threads run at priority
                // 4, one below Thread.NORM_PRIORITY.
                thread.setPriority(4);
                return thread;
            }
            default: {
                Thread thread = new Thread(runnable, this.name);
                // Any mode other than 0 gives Thread.MAX_PRIORITY.
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            }
        }
    }
}
