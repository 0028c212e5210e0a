/* Stand-in for AndroidX Activity's ActivityResultCallback: what a result launcher hands its result to. */
package c;

public interface c_2 {
    void a(Object result);
}
