/* Stand-in for a library internal (surface output of a GL frame processor): only the members this project calls. */
package app.gl;

public interface OutputSurface {
    void close();
}
