package app.threading;

/** Runs the wrapped command; kind tells which executor wrapped it. */
public final class RunnableWrapper implements Runnable {
    public final Runnable command;
    public final int kind;

    public RunnableWrapper(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        command.run();
    }
}
