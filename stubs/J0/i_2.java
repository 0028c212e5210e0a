/* Stand-in for a library internal (transport context: backend name, priority, extras): only the members this project calls. */
package J0;

public final class i_2 {
    public final String backendName;
    public final U0.a_2 priority;
    public final byte[] extras;

    public i_2(String backendName, U0.a_2 priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static C.d_2 a() {
        return new C.d_2();
    }
}
