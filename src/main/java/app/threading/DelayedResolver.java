package app.threading;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;

/** Gives a DelayedHandlerFuture the completer that its run() completes. */
public final class DelayedResolver implements CallbackToFutureAdapter.Resolver {
    public DelayedHandlerFuture future;
    public Handler handler;
    public Callable callable;

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        future.pending.set(completer);
        return "HandlerScheduledFuture-" + callable;
    }
}
