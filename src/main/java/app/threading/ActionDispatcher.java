package app.threading;

import android.util.Log;

import app.gesture.SwipeAction;

import com.example.noseswipe.service.SwipeAccessibilityService;

/** Hands a swipe to the accessibility service. */
public final class ActionDispatcher {
    private ActionDispatcher() {
    }

    public static void dispatch(SwipeAction action) {
        SwipeAccessibilityService service = SwipeAccessibilityService.instance;
        if (service == null) {
            Log.w("ActionDispatcher", "accessibility service not connected, drop " + action.label);
            return;
        }
        service.performSwipe(action);
    }
}
