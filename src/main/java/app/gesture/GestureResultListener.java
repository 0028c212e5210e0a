/*
 * Releases the accessibility service's gesture lock when a dispatched gesture completes or is
 * cancelled. Kind only chooses the reason text: 0 for the double-tap like, 1 for legacy, and any
 * other value for the hold stage, which HoldGestureCallback creates with 2.
 */
package app.gesture;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;

import com.example.noseswipe.service.SwipeAccessibilityService;

public final class GestureResultListener extends AccessibilityService.GestureResultCallback {
    public final int kind;
    public final SwipeAccessibilityService service;

    public GestureResultListener(SwipeAccessibilityService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void onCancelled(GestureDescription gestureDescription) {
        // Every kind releases the lock, so an unknown kind is simply reported as a hold.
        switch (this.kind) {
            default: {
                this.service.releaseLock("hold cancelled");
                return;
            }
            case 1: {
                this.service.releaseLock("legacy cancelled");
                return;
            }
            case 0: {
                this.service.releaseLock("like cancelled");
                return;
            }
        }
    }

    @Override
    public final void onCompleted(GestureDescription gestureDescription) {
        // Completion frees the lock just as cancellation does, so the next gesture can start
        // straight away.
        switch (this.kind) {
            default: {
                this.service.releaseLock("hold completed");
                return;
            }
            case 1: {
                this.service.releaseLock("legacy completed");
                return;
            }
            case 0: {
                this.service.releaseLock("like completed");
                return;
            }
        }
    }
}
