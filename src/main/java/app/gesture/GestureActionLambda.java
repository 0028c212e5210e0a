/*
 * Runs one of several face-gesture reactions chosen by an integer kind, and can be used both as a
 * no-argument Kotlin function and as a trigger callback. Forehead and nose reactions read the
 * chosen swipe from the shared settings preferences, log it with the detector's repeat count and
 * pass it to ActionDispatcher. The smile reaction double-taps the screen centre through the
 * accessibility service. It is guarded by a cooldown stored on the camera service and by the
 * service's gestureInProgress lock, which a kind 0 GestureResultListener releases when the gesture
 * ends.
 */
package app.gesture;

import app.input.HoldTrigger;
import app.callback.TriggerCallback;
import app.threading.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import views.ViewUtils;

import android.accessibilityservice.GestureDescription;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;

import lifecycle.SavedStateSupport;
import lifecycle.ViewModelStoreOwner;

import com.example.noseswipe.service.CameraGestureService;
import com.example.noseswipe.service.SwipeAccessibilityService;

/**
 * Kind selects the action: 0 forehead, 1 nose, 2 smile. Any other kind calls
 * SavedStateSupport.storeOf, so the owner must then be a ViewModelStoreOwner.
 */
public final class GestureActionLambda extends Lambda implements Function0, TriggerCallback {
    /**
     * Fixed at construction and picks the branch taken by every invoke call.
     */
    public final int kind;
    /**
     * Held as Object and cast inside each branch, so an owner that doesn't match its kind fails
     * with ClassCastException only when invoke runs, not at construction.
     */
    public final Object owner;

    public GestureActionLambda(ContextWrapper owner, int kind) {
        // Arity 0 matches the no-argument Function0 contract.
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object owner = this.owner;
        switch (this.kind) {
            default: {
                return SavedStateSupport.storeOf((ViewModelStoreOwner) owner);
            }
            case 2: {
                // Read once so the cooldown test and the new lastSmileTime use the same instant.
                long now = SystemClock.elapsedRealtime();
                CameraGestureService cameraService = (CameraGestureService) owner;
                // The cooldown is smile_cooldown_ms (default 5000) clamped to 3000
                // ..15000. lastSmileTime moves only when a like goes ahead.
                if (now - cameraService.lastSmileTime >= ViewUtils.clamp(cameraService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getLong("smile_cooldown_ms", 5000L), 3000L, 15000L)) {
                    // Example with a 5000 ms cooldown: last like at 8000 and a smile at 12000 give
                    // 4000, so the smile is skipped and lastSmileTime stays 8000; a smile at 13000
                    // then passes and sets it to 13000.
                    cameraService.lastSmileTime = now;
                    Log.i("CameraGestureService", "\u5fae\u7b11 -> \u53cc\u51fb\u70b9\u8d5e");
                    // With no instance the like is dropped, yet lastSmileTime has already moved,
                    // so the cooldown still applies.
                    SwipeAccessibilityService service = SwipeAccessibilityService.instance;
                    if (service != null) {
                        // A lock held longer than 2 s is treated as stuck
                        if (service.gestureInProgress && SystemClock.elapsedRealtime() - service.gestureStartedAt > 2000L) {
                            Log.w("SwipeAccService", "gesture lock stuck > 2000ms, force release");
                            service.gestureInProgress = false;
                        }
                        // Checked again after the possible force release, so a lock younger than 2
                        // s skips this like rather than overlapping two gestures.
                        if (service.gestureInProgress) {
                            Log.w("SwipeAccService", "previous gesture still running, skip this like");
                        } else {
                            // Lock and start time are set before dispatch so a smile arriving
                            // meanwhile sees the lock, and the time feeds the 2 s stuck check.
                            service.gestureInProgress = true;
                            service.gestureStartedAt = SystemClock.elapsedRealtime();
                            DisplayMetrics displayMetrics = service.getResources().getDisplayMetrics();
                            float centerX = displayMetrics.widthPixels / 2.0f;
                            float centerY = displayMetrics.heightPixels / 2.0f;
                            // Double tap at the screen centre: two short strokes 160 ms apart
                            Path firstPath = new Path();
                            firstPath.moveTo(centerX, centerY);
                            // Each tap moves only 2 px over 40 ms, so it acts as a tap at the
                            // centre.
                            float endX = 2.0f + centerX;
                            firstPath.lineTo(endX, centerY);
                            GestureDescription.StrokeDescription firstTap = new GestureDescription.StrokeDescription(firstPath, 0L, 40L);
                            Path secondPath = new Path();
                            secondPath.moveTo(centerX, centerY);
                            secondPath.lineTo(endX, centerY);
                            // Starts 160 ms after the first, leaving 120 ms between the first
                            // release and the second press.
                            GestureDescription.StrokeDescription secondTap = new GestureDescription.StrokeDescription(secondPath, 160L, 40L);
                            GestureDescription doubleTap = new GestureDescription.Builder().addStroke(firstTap).addStroke(secondTap).build();
                            // The kind 0 listener releases the lock once the system completes or
                            // cancels the gesture.
                            boolean dispatched = service.dispatchGesture(doubleTap, new GestureResultListener(service, 0), null);
                            if (dispatched) {
                                Log.i("SwipeAccService", "double-tap like dispatched");
                            } else {
                                Log.w("SwipeAccService", "double-tap like rejected by system, release lock now");
                                // A rejected gesture gets no callback, so without this release
                                // every later like would be skipped until the 2 s stuck check
                                // freed the lock.
                                service.releaseLock("like rejected");
                            }
                        }
                    }
                } else {
                    // Skipping here keeps a second double tap inside the cooldown from reaching
                    // the screen.
                    Log.i("CameraGestureService", "\u5fae\u7b11 -> \u51b7\u5374\u4e2d\uff0c\u8df3\u8fc7\u70b9\u8d5e\uff08\u9632\u6b62\u628a\u8d5e\u53d6\u6d88\uff09");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                CameraGestureService cameraService = (CameraGestureService) owner;
                // Fails at once if the owner is null.
                Intrinsics.checkNotNullParameter(cameraService, "context");
                SharedPreferences sharedPreferences = cameraService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE);
                SwipeAction action;
                // A nose-specific setting wins; without it the shared swipe_action key is read,
                // and UP is passed as the fallback in both cases.
                if (sharedPreferences.contains("swipe_action_nose")) {
                    action = ActionParser.parse(sharedPreferences.getString("swipe_action_nose", null), SwipeAction.UP);
                } else {
                    action = ActionParser.parse(sharedPreferences.getString("swipe_action", null), SwipeAction.UP);
                }
                HoldTrigger detector = cameraService.noseDetector;
                // noseDetector is a late-initialised property, so reading it before it is set
                // throws here.
                if (detector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("noseDetector");
                    throw null;
                }
                int cycles;
                // Reads cycleCount while holding the detector's monitor, pairing with any code
                // that updates it under the same lock.
                synchronized (detector) {
                    cycles = detector.cycleCount;
                }
                StringBuilder stringBuilder = new StringBuilder("\u6478\u9f3b\u5b50 -> ");
                stringBuilder.append(action.label);
                // The repeat suffix appears only when cycles is above 1: with 3 it carries the
                // number 3, while 1 or 0 adds nothing.
                stringBuilder.append(cycles > 1 ? " (\u8fde\u7eed\u7b2c " + cycles + " \u4e2a)" : "");
                Log.i("CameraGestureService", stringBuilder.toString());
                // The action is dispatched whatever the cycle count; the count only shapes the log
                // line.
                ActionDispatcher.dispatch(action);
                return Unit.INSTANCE;
            }
            case 0: {
                CameraGestureService cameraService = (CameraGestureService) owner;
                Intrinsics.checkNotNullParameter(cameraService, "context");
                // Unlike the nose branch there is no shared fallback key: a missing value reads as
                // DOWN, which is also the parse fallback.
                String actionName = cameraService.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getString("swipe_action_forehead", "DOWN");
                SwipeAction action = ActionParser.parse(actionName, SwipeAction.DOWN);
                HoldTrigger detector = cameraService.foreheadDetector;
                if (detector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("foreheadDetector");
                    throw null;
                }
                int cycles;
                synchronized (detector) {
                    cycles = detector.cycleCount;
                }
                StringBuilder stringBuilder = new StringBuilder("\u6276\u989d\u5934 -> ");
                stringBuilder.append(action.label);
                stringBuilder.append(cycles > 1 ? " (\u8fde\u7eed\u7b2c " + cycles + " \u4e2a)" : "");
                Log.i("CameraGestureService", stringBuilder.toString());
                ActionDispatcher.dispatch(action);
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public final void onTrigger() {
        // Discards the result so the same object can serve as a trigger callback.
        invoke();
    }
}
