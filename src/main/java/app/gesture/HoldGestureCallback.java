/*
 * Sends the second stage of a move-then-hold gesture. Once the move stroke finishes, it dispatches
 * a continuation that stays still at the end point for 80 ms. The gesture lock stays held across
 * both stages; a kind 2 GestureResultListener releases it after the hold, and this class releases
 * it if the move is cancelled or the hold is rejected.
 */
package app.gesture;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.graphics.Path;
import android.util.Log;

import com.example.noseswipe.service.SwipeAccessibilityService;

public final class HoldGestureCallback extends AccessibilityService.GestureResultCallback {
    public final SwipeAction action;
    /**
     * Must be the point where the move ended, because the continuation path starts here.
     */
    public final float centerX;
    public final float centerY;
    public final SwipeAccessibilityService service;
    /**
     * The move stroke being continued; the platform only accepts continuing a stroke built with
     * willContinue set to true.
     */
    public final GestureDescription.StrokeDescription stroke;

    public HoldGestureCallback(GestureDescription.StrokeDescription stroke, SwipeAccessibilityService service, SwipeAction action, float centerX, float centerY) {
        this.stroke = stroke;
        this.service = service;
        this.action = action;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public final void onCancelled(GestureDescription gestureDescription) {
        this.service.releaseLock("move cancelled");
        Log.w("SwipeAccService", this.action.label + ": move cancelled");
    }

    @Override
    public final void onCompleted(GestureDescription gestureDescription) {
        // Continue the finished move as a stationary hold at the end point
        Path path = new Path();
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY);
        // Passing false for willContinue ends the pointer with this stroke, so it lifts after the
        // 80 ms hold.
        GestureDescription.StrokeDescription holdStroke = this.stroke.continueStroke(path, 0L, 80L, false);
        GestureDescription holdGesture = new GestureDescription.Builder().addStroke(holdStroke).build();
        boolean dispatched = service.dispatchGesture(holdGesture, new GestureResultListener(service, 2), null);
        // A rejected hold gets no callback, so the lock is freed here instead of waiting for one.
        if (!dispatched) {
            Log.w("SwipeAccService", this.action.label + ": hold rejected, release lock now");
            service.releaseLock("hold rejected");
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(this.action.label);
        stringBuilder.append(": move completed, hold sent");
        Log.i("SwipeAccService", stringBuilder.toString());
    }
}
