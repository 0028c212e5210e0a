/*
 * Handles a broadcast in one of two ways picked by kind. Kind 0 treats the target as the camera
 * service and maps screen events to camera state; any other kind forwards the event to an
 * AutoNightModeManager through onChange. For the camera service, unlock and screen-on both call
 * evaluateCameraState with a reason label and false, while screen-off pauses the camera.
 */
package app.gesture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.noseswipe.service.CameraGestureService;

import appcompat.AutoNightModeManager;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenStateReceiver extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public ScreenStateReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object target = this.target;
        // Only kind 0 goes on to screen handling. Every other kind tells the target of the change
        // and returns.
        switch (this.kind) {
            case 0:
                break;
            default: {
                ((AutoNightModeManager) target).onChange();
                return;
            }
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        // Broadcasts without an action are ignored.
        if (action == null) return;
        int hash = action.hashCode();
        CameraGestureService cameraGestureService = (CameraGestureService) target;
        // The hash only narrows the match, and each equals check guards against another string
        // with the same hash; actions not listed fall through and do nothing.
        switch (hash) {
            case 823795052: {
                if (!action.equals("android.intent.action.USER_PRESENT")) break;
                cameraGestureService.evaluateCameraState("\u89e3\u9501", false);
                return;
            }
            case -1454123155: {
                if (!action.equals("android.intent.action.SCREEN_ON")) break;
                cameraGestureService.evaluateCameraState("\u4eae\u5c4f", false);
                return;
            }
            case -2128145023: {
                if (!action.equals("android.intent.action.SCREEN_OFF")) break;
                // No return is needed, since this is the last case and control leaves the switch.
                cameraGestureService.pauseCamera("\u5c4f\u5e55\u7184\u706d");
            }
        }
    }
}
