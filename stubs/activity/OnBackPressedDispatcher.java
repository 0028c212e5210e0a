/* Stand-in for AndroidX Activity's OnBackPressedDispatcher: the callbacks that a back press runs. */
package activity;

import androidx.lifecycle.LifecycleOwner;

import app.settings.CleanupTask;

import java.util.ArrayList;

public final class OnBackPressedDispatcher {
    public final ArrayList<CleanupTask> callbacks = new ArrayList<>();

    public void addCallback(LifecycleOwner owner, CleanupTask callback) {
        // The owner is ignored here, unlike AndroidX, which removes the callback when the owner is
        // destroyed.
        callbacks.add(callback);
    }

    /** Runs the newest enabled callback; false when none is enabled. */
    public boolean onBackPressed() {
        for (int i = callbacks.size() - 1; i >= 0; i--) {
            CleanupTask callback = callbacks.get(i);
            if (callback.enabled) {
                callback.run();
                return true;
            }
        }
        return false;
    }
}
