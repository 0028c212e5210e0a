/* Stand-in for AndroidX Activity's ActivityResultLauncher: kind 0 asks for several permissions (result: a map of
 * permission to Boolean), kind 1 for one (result: Boolean), kind 2 starts an activity for a result (result: the
 * result code). */
package activity;

import android.app.Activity;
import android.content.Intent;

public final class ActivityResultLauncher {
    public final Activity activity;
    public final int kind;
    public final int requestCode;
    public final ActivityResultCallback callback;

    public ActivityResultLauncher(Activity activity, int kind, int requestCode, ActivityResultCallback callback) {
        this.activity = activity;
        this.kind = kind;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    /** Launches with input: a String[] for kind 0, a String for kind 1, an Intent for kind 2. */
    public void launch(Object input) {
        // Launching never delivers to callback in this stub, so results reach it only when code
        // calls it directly. In AndroidX, by contrast, the registry hands each result to the
        // registered callback.
        switch (kind) {
            case 0:
                activity.requestPermissions((String[]) input, requestCode);
                return;
            case 1:
                activity.requestPermissions(new String[] { (String) input }, requestCode);
                return;
            default:
                activity.startActivityForResult((Intent) input, requestCode);
        }
    }
}
