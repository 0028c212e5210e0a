/* Stand-in for AndroidX AppCompatActivity (AppCompat and Activity are not served here): an android.app.Activity
 * that is a LifecycleOwner, has a back dispatcher and result launchers, and applies AppCompatDelegate's night mode. */
package appcompat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import activity.ActivityResultCallback;
import activity.ActivityResultLauncher;
import activity.OnBackPressedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AppCompatActivity extends Activity implements LifecycleOwner {
    public final ArrayList<LifecycleObserver> observers = new ArrayList<>();
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
    public final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // The observer is only stored and hears just the events that come after it, whereas
            // AndroidX's LifecycleRegistry at once replays to a new observer the events up to the
            // current state.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public Lifecycle.State getCurrentState() {
            return state;
        }
    };
    public final OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
    public final ArrayList<ActivityResultLauncher> launchers = new ArrayList<>();

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return dispatcher;
    }

    /** kind: 0 several permissions, 1 one permission, 2 an activity for its result (see ActivityResultLauncher). */
    public final ActivityResultLauncher registerForActivityResult(int kind, ActivityResultCallback callback) {
        ActivityResultLauncher launcher = new ActivityResultLauncher(this, kind, launchers.size() + 1, callback);
        launchers.add(launcher);
        return launcher;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        int mode = AppCompatDelegate.defaultNightMode;
        if (mode == AppCompatDelegate.MODE_NIGHT_NO || mode == AppCompatDelegate.MODE_NIGHT_YES) {
            Configuration night = new Configuration();
            night.uiMode = mode == AppCompatDelegate.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            applyOverrideConfiguration(night);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One Application a process; screens of another one (a finished test's) are not recreated.
        AppCompatDelegate.activities.removeIf(a -> a.getApplication() != getApplication());
        AppCompatDelegate.activities.add(this);
        move(Lifecycle.Event.ON_CREATE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        move(Lifecycle.Event.ON_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        move(Lifecycle.Event.ON_RESUME);
    }

    @Override
    protected void onPause() {
        move(Lifecycle.Event.ON_PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        move(Lifecycle.Event.ON_STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        move(Lifecycle.Event.ON_DESTROY);
        AppCompatDelegate.activities.remove(this);
        super.onDestroy();
    }

    public final void move(Lifecycle.Event event) {
        state = event.getTargetState();
        // Only LifecycleEventObserver instances are told; AndroidX also drives other observer
        // kinds such as DefaultLifecycleObserver, which are silently skipped here.
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            if (observer instanceof LifecycleEventObserver) {
                ((LifecycleEventObserver) observer).onStateChanged(this, event);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!dispatcher.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ActivityResultLauncher launcher = launcher(requestCode);
        if (launcher == null) {
            return;
        }
        LinkedHashMap<String, Boolean> result = new LinkedHashMap<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        if (launcher.kind == 0) {
            launcher.callback.onActivityResult(result);
        } else {
            launcher.callback.onActivityResult(Boolean.TRUE.equals(result.get(permissions.length > 0 ? permissions[0] : null)));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultLauncher launcher = launcher(requestCode);
        if (launcher != null) {
            // The callback gets the bare result code, and the returned Intent is dropped, while
            // AndroidX's StartActivityForResult contract hands over an ActivityResult holding
            // both.
            launcher.callback.onActivityResult(resultCode);
        }
    }

    public final ActivityResultLauncher launcher(int requestCode) {
        return requestCode >= 1 && requestCode <= launchers.size() ? launchers.get(requestCode - 1) : null;
    }
}
