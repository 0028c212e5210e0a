/* Stand-in for a library internal (CameraX log and thread helpers): only the members this project calls. */
package C;

import android.os.Looper;
import android.util.Log;

public final class k_2 {
    private k_2() {
    }

    /** Error log. */
    public static void p(String tag, String message) {
        Log.e(tag, message);
    }

    /** Warning log. */
    public static void L(String tag, String message) {
        Log.w(tag, message);
    }

    /** Throws unless called on the main thread. */
    public static void h() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
