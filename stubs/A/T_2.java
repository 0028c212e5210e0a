/* Stand-in for a library internal (task that finishes a capture session's config update): only the members this project calls. */
package A;

public final class T_2 implements Runnable {
    public final r.i_2 session;
    public final P.i_2 completer;
    public final int kind;

    public T_2(r.i_2 session, P.i_2 completer, int kind) {
        this.session = session;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        completer.a(null);
    }
}
