/* Stand-in for a library internal (safe-close image reader): only the members this project calls. */
package y;

public final class S_2 {
    /** Lock of I. */
    public final Object G = new Object();
    /** Images handed out. */
    public int I;
    public A.f0_2 listener;

    /** Passes the reader on to listener. */
    public void d(A.g0_2 imageReader) {
        listener.b(imageReader);
    }
}
