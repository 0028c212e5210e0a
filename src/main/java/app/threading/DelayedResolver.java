package app.threading;

import android.os.Handler;

import java.util.concurrent.Callable;

/** Gives a DelayedHandlerFuture the completer that its run() completes. */
public final class DelayedResolver implements P.j_2 {
    public DelayedHandlerFuture future;
    public Handler handler;
    public Callable callable;

    @Override
    public Object n(P.i_2 completer) {
        future.pending.set(completer);
        return "HandlerScheduledFuture-" + callable;
    }
}
