/*
 * Supplies a lazily created value for each thread. For kind 0 this is an executor bound to the
 * calling thread's looper; for any other kind it is a new Random.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.Random;

public final class ThreadLocalProvider extends ThreadLocal<Object> {
    public final int kind;

    public ThreadLocalProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object initialValue() {
        switch (kind) {
            case 0:
            {
                // Per-thread executor bound to the current thread's looper, if it has one
                ExecutorWrapper candidate = null;
                // The main thread reuses the shared main() wrapper instead of creating a new
                // handler, and a thread without a looper gets null.
                if (Looper.myLooper() == Looper.getMainLooper()) candidate = ExecutorWrapper.main();
                else if (Looper.myLooper() != null) {
                    Handler h = new Handler(Looper.myLooper());
                    candidate = new ExecutorWrapper(h);
                }
                return candidate;
            }
            default:
            {
                return new Random();
            }
        }
    }
}
