/* Stand-in for a library internal (builder of a transport context): only the members this project calls. */
package C;

public final class d_2 {
    public String G;
    public byte[] H_3;
    public U0.a_2 I;

    /** Sets the backend name. */
    public d_2 C(String backendName) {
        this.G = backendName;
        return this;
    }

    public J0.i_2 a() {
        return new J0.i_2(G, I, H_3);
    }
}
