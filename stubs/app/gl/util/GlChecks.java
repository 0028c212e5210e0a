/* Stand-in for a library internal (GL state checks): only the members this project calls. */
package app.gl.util;

public final class GlChecks {
    private GlChecks() {
    }

    public static void requireState(boolean actual, boolean expected) {
        if (actual != expected) {
            throw new IllegalStateException("GL state is " + actual + ", expected " + expected);
        }
    }

    public static void requireThread(Thread thread) {
        if (Thread.currentThread() != thread) {
            throw new IllegalStateException("Not on the GL thread");
        }
    }
}
