/*
 * Creates threads named "mp-init" for the runnables it is given and changes nothing else about
 * them.
 */
package app.gesture;

import java.util.concurrent.ThreadFactory;

public final class MediaInitThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        return new Thread(runnable, "mp-init");
    }
}
