package com.example.noseswipe.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.content.Intent;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

import app.gesture.HoldGestureCallback;
import app.gesture.SwipeAction;
import app.input.AppPackageLists;

/** Performs the swipes (move, then hold) one at a time and tracks the foreground app. */
public class SwipeAccessibilityService extends AccessibilityService {
    private static final String TAG = "SwipeAccService";

    public static volatile SwipeAccessibilityService instance;
    /** Foreground app package; null while unknown. */
    public static volatile String foregroundPackage;

    public volatile boolean gestureInProgress;
    public volatile long gestureStartedAt;

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        instance = this;
        Log.i(TAG, "connected");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        instance = null;
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() != AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED || event.getPackageName() == null) {
            return;
        }
        String pkg = event.getPackageName().toString();
        if (AppPackageLists.systemPackages.contains(pkg) || pkg.equals(foregroundPackage)) {
            return;
        }
        foregroundPackage = pkg;
        CameraGestureService s = CameraGestureService.instance;
        if (s != null) s.evaluateCameraState("前台应用 " + pkg, false);
    }

    @Override
    public void onInterrupt() {
        Log.w(TAG, "interrupted");
    }

    public void releaseLock(String reason) {
        gestureInProgress = false;
        Log.i(TAG, "lock released: " + reason);
    }

    /** Swipe for the action from the screen centre region; HoldGestureCallback adds the hold at the end point. */
    public void performSwipe(SwipeAction action) {
        // A lock held longer than 2 s is stuck; a gesture arriving while it is held is dropped.
        if (gestureInProgress && SystemClock.elapsedRealtime() - gestureStartedAt > 2000L) {
            Log.w(TAG, "gesture lock stuck > 2000ms, force release");
            gestureInProgress = false;
        }
        if (gestureInProgress) {
            Log.w(TAG, "previous gesture still running, skip " + action.label);
            return;
        }
        gestureInProgress = true;
        gestureStartedAt = SystemClock.elapsedRealtime();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float centerX = dm.widthPixels / 2.0f;
        float centerY = dm.heightPixels / 2.0f;
        // The finger travels 40% of the screen, centred on its middle.
        float dx = 0f;
        float dy = 0f;
        switch (action) {
            case UP: dy = -0.2f * dm.heightPixels; break;
            case DOWN: dy = 0.2f * dm.heightPixels; break;
            case LEFT: dx = -0.2f * dm.widthPixels; break;
            case RIGHT: dx = 0.2f * dm.widthPixels; break;
        }
        float endX = centerX + dx;
        float endY = centerY + dy;
        Path path = new Path();
        path.moveTo(centerX - dx, centerY - dy);
        path.lineTo(endX, endY);
        // willContinue true so the hold can continue this stroke.
        GestureDescription.StrokeDescription stroke = new GestureDescription.StrokeDescription(path, 0L, 300L, true);
        GestureDescription gesture = new GestureDescription.Builder().addStroke(stroke).build();
        if (dispatchGesture(gesture, new HoldGestureCallback(stroke, this, action, endX, endY), null)) {
            Log.i(TAG, action.label + ": move dispatched");
        } else {
            Log.w(TAG, action.label + ": move rejected by system, release lock now");
            releaseLock("move rejected");
        }
    }
}
