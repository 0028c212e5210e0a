/*
 * Runs CameraGestureService alongside a connected SwipeAccessibilityService, feeding frames
 * through FrontCamera.FRONT. Pushed frames reach the service's analysis thread one at a time, and
 * a finger held at the nose must turn into one swipe dispatched through the accessibility service.
 * Screen state and the foreground package decide whether the camera stays bound.
 * GestureActionLambda is also driven directly to check which saved action each index swipes and
 * the smile cooldown. Static state in FrontCamera and SwipeAccessibilityService is reset after
 * each test.
 */
package com.example.noseswipe.service;

import static app.input.DetectionRulesTest.frame;
import static app.input.DetectionRulesTest.hand;
import static app.input.DetectionRulesTest.pose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.PowerManager;
import android.view.accessibility.AccessibilityEvent;

import app.gesture.GestureActionLambda;
import app.gesture.HoldGestureCallback;
import app.gesture.SwipeAction;

import camera.FrontCamera;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class CameraGestureServiceTest {
    private SwipeAccessibilityService acc;
    private ServiceController<CameraGestureService> controller;
    private CameraGestureService service;

    @Before
    public void setUp() throws InterruptedException {
        // Set up before the gesture service starts; every gesture count below reads this
        // instance's shadow.
        acc = Robolectric.setupService(SwipeAccessibilityService.class);
        acc.onServiceConnected();
        controller = Robolectric.buildService(CameraGestureService.class).create().startCommand(0, 1);
        service = controller.get();
        // The detector is built on mp-init and handed over through the main looper.
        for (int i = 0; i < 500 && service.holisticDetector == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @After
    public void tearDown() {
        controller.destroy();
        // Both fields are static, so a foreground package or a busy camera left by one test would
        // otherwise change camera binding in the next.
        SwipeAccessibilityService.foregroundPackage = null;
        FrontCamera.FRONT.unavailable = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int gestures() {
        return shadowOf(acc).getGesturesDispatched().size();
    }

    private SwipeAction lastSwipe() {
        // Each dispatched gesture carries a HoldGestureCallback whose action field names the
        // swipe; only the newest dispatch is read.
        return ((HoldGestureCallback) shadowOf(acc).getGesturesDispatched().get(gestures() - 1).callback()).action;
    }

    /** Pushes a frame (sensor turned 270 degrees) and waits until the analysis thread takes it. */
    private void push(Bitmap frame) throws InterruptedException {
        // frameCount counts frames the service has analysed, so waiting for it to change makes
        // each push effectively synchronous.
        int before = service.frameCount;
        // push returns false when the frame is not accepted; asserting it keeps the wait loop
        // below from spinning forever on a frame that never arrives.
        assertTrue(FrontCamera.FRONT.push(frame, 270));
        while (service.frameCount == before) Thread.sleep(2);
    }

    @Test
    public void fingerHeldOnNoseSwipesTheNoseAction() throws InterruptedException {
        // Each triple is a landmark index from DetectionRulesTest's helpers followed by x and y.
        // The finger frame adds hand(8) at 50,41, right beside the nose landmark at 50,40.
        int[] nose = {pose(0), 50, 40};
        int[] handBelow = {hand(0), 50, 90, hand(9), 50, 70};
        Bitmap noFinger = frame(nose, handBelow);
        Bitmap finger = frame(nose, handBelow, new int[]{hand(8), 50, 41});
        for (int i = 0; i < 3; i++) push(noFinger);
        assertEquals(0, gestures());
        // Frames are taken one at a time, so the third push means the second is done.
        for (int i = 0; i < 3; i++) push(finger);
        // Three finger frames give exactly one swipe. With no action saved, the nose action is up.
        assertEquals(1, gestures());
        assertEquals(SwipeAction.UP, lastSwipe());
    }

    @Test
    public void noseFallsBackToLegacyKeyAndForeheadDefaultsDown() {
        service.getSharedPreferences("nose_swipe_settings", 0).edit().putString("swipe_action", "LEFT").commit();
        // Index 1 swipes the nose action, and with only the older swipe_action key saved that
        // value is used.
        new GestureActionLambda(service, 1).onTrigger();
        assertEquals(SwipeAction.LEFT, lastSwipe());
        // The first swipe still holds the accessibility service's gesture lock; releasing it lets
        // the next trigger dispatch instead of being dropped.
        acc.releaseLock("done");
        // Index 0 has no saved key, so it falls back to down.
        new GestureActionLambda(service, 0).onTrigger();
        assertEquals(SwipeAction.DOWN, lastSwipe());
    }

    @Test
    public void cameraOnlyWhileScreenOnAndActiveAppInFront() {
        PowerManager power = service.getSystemService(PowerManager.class);
        assertTrue(FrontCamera.FRONT.isBound());
        // The interactive flag is set to match each broadcast, so the screen reads the same
        // whichever one the service consults.
        shadowOf(power).setIsInteractive(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(FrontCamera.FRONT.isBound());
        shadowOf(power).setIsInteractive(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        idle();
        assertTrue(FrontCamera.FRONT.isBound());

        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName("com.example.other");
        // A foreground package outside the active selection unbinds the camera.
        acc.onAccessibilityEvent(event);
        assertFalse(FrontCamera.FRONT.isBound());
        // A video app (the default selection) while the camera is busy: bound on a later retry.
        FrontCamera.FRONT.unavailable = true;
        event.setPackageName("tv.danmaku.bili");
        acc.onAccessibilityEvent(event);
        assertFalse(FrontCamera.FRONT.isBound());
        FrontCamera.FRONT.unavailable = false;
        // The retry runs from the main looper; idling one second of it lets a retry bind once the
        // camera is available again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(FrontCamera.FRONT.isBound());
    }

    @Test
    public void smileLikesAtMostOncePerCooldown() {
        GestureActionLambda smile = new GestureActionLambda(service, 2);
        // The clock is moved 6 s first, so the first smile falls outside any cooldown counted from
        // clock zero.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
        smile.onTrigger();
        acc.releaseLock("done");
        // The lock is released, yet this second trigger at the same instant is still dropped by
        // the cooldown; 5 s later another passes.
        smile.onTrigger();
        assertEquals(1, gestures());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        smile.onTrigger();
        assertEquals(2, gestures());
    }
}
