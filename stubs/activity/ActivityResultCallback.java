/* Stand-in for AndroidX Activity's ActivityResultCallback: what a result launcher hands its result to. */
package activity;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
