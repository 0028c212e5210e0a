/*
 * Adapts a callable into a one-shot RunnableScheduledFuture whose result lives in a
 * CallbackToFutureAdapter future. The constructor hands the handler, the callable and this object
 * to a DelayedResolver, which the adapter invokes to obtain a Completer. run() atomically takes
 * the completer held in pending and completes the future with the callable's result or exception.
 * Cancellation, completion checks and get all delegate to that future, while getDelay and
 * compareTo order instances by how far triggerTime lies from the current wall-clock time.
 */
package app.threading;

import android.os.Handler;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A one-shot scheduled future that completes with the result of the given callable,
 * due at the given trigger time (in {@link System#currentTimeMillis()} terms).
 */
public final class DelayedHandlerFuture implements RunnableScheduledFuture {
    public final ListenableFuture delegate;
    /**
     * Holds the adapter's Completer until run() claims it; null means none is set yet or it has
     * already been used.
     */
    public final AtomicReference pending = new AtomicReference<>(null);
    public final long triggerTime;
    public final Callable callable;

    public DelayedHandlerFuture(Handler handler, long triggerTime, Callable callable) {
        this.triggerTime = triggerTime;
        this.callable = callable;
        DelayedResolver resolver = new DelayedResolver();
        resolver.future = this;
        resolver.handler = handler;
        resolver.callable = callable;
        // getFuture calls the resolver synchronously, so anything the resolver sets up is in place
        // before the constructor returns.
        this.delegate = CallbackToFutureAdapter.getFuture(resolver);
    }

    @Override public void run() {
        // Only the first run completes the future; later runs find no completer
        CallbackToFutureAdapter.Completer c = (CallbackToFutureAdapter.Completer) pending.getAndSet(null);
        if (c != null) try {
            c.set(callable.call());
        } catch (Exception e) {
            // Exceptions from the callable complete the future through c.setException instead of
            // leaving run().
            c.setException(e);
        }
    }
    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }
    @Override public boolean isCancelled() {
        return delegate.isCancelled();
    }
    @Override public boolean isDone() {
        return delegate.isDone();
    }
    @Override public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }
    @Override public Object get(long timeout, TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
    @Override public long getDelay(TimeUnit unit) {
        // The result is negative once triggerTime has passed. A trigger 1500 ms ahead, converted
        // to SECONDS, yields 1 because convert truncates.
        return unit.convert(triggerTime - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }
    @Override public int compareTo(Object o) {
        Delayed other = (Delayed) o;
        // Comparing remaining delays, rather than trigger times, lets this instance be ordered
        // against any Delayed.
        return Long.compare(getDelay(TimeUnit.MILLISECONDS), other.getDelay(TimeUnit.MILLISECONDS));
    }
    @Override public boolean isPeriodic() {
        return false;
    }
}
