/*
 * Checks SwipeAccessibilityService's gesture dispatch through ActionDispatcher. Each SwipeAction
 * becomes a continuing move stroke, and when that completes, a hold stroke at the end point. A
 * lock drops new swipes until the hold completes, or until it is older than two seconds, or at
 * once when the dispatch is refused. Window changes from a system package must leave
 * foregroundPackage untouched. Native graphics mode lets Path.approximate return real points.
 */
package com.example.noseswipe.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.GestureDescription;
import android.view.accessibility.AccessibilityEvent;

import app.gesture.SwipeAction;
import app.threading.ActionDispatcher;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAccessibilityService.GestureDispatch;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwipeAccessibilityServiceTest {
    private SwipeAccessibilityService service;

    @Before
    public void setUp() {
        service = Robolectric.setupService(SwipeAccessibilityService.class);
        service.onServiceConnected();
    }

    private List<GestureDispatch> dispatched() {
        return shadowOf(service).getGesturesDispatched();
    }

    /** Start or end point of the stroke's path. */
    private static float[] point(GestureDescription.StrokeDescription stroke, boolean end) {
        // approximate returns triples of fraction, x and y along the path. Index 0 starts the
        // first triple and length minus 3 the last, so +1 and +2 pick x and y.
        float[] a = stroke.getPath().approximate(0.5f);
        int i = end ? a.length - 3 : 0;
        return new float[]{a[i + 1], a[i + 2]};
    }

    @Test
    public void eachDirectionMovesThenHoldsAtTheEndPoint() {
        // Row i is the expected sign of dx and dy for the action with ordinal i, so this test
        // assumes the order up, down, left, right; screen y grows downward.
        float[][] directions = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        for (SwipeAction action : SwipeAction.values()) {
            ActionDispatcher.dispatch(action);
            GestureDispatch move = dispatched().get(dispatched().size() - 1);
            GestureDescription.StrokeDescription stroke = move.description().getStroke(0);
            assertTrue(stroke.willContinue());
            float[] from = point(stroke, false);
            float[] to = point(stroke, true);
            float[] dir = directions[action.ordinal()];
            // Rounding before signum hides sub-pixel drift on the axis that must not move, which
            // has to give 0.
            assertEquals(dir[0], Math.signum(Math.round(to[0] - from[0])), 0f);
            assertEquals(dir[1], Math.signum(Math.round(to[1] - from[1])), 0f);

            // Completing the move makes the service dispatch the hold. The lock stays held until
            // the hold completes too.
            move.callback().onCompleted(move.description());
            GestureDispatch hold = dispatched().get(dispatched().size() - 1);
            float[] holdAt = point(hold.description().getStroke(0), false);
            assertEquals(to[0], holdAt[0], 0.5f);
            assertEquals(to[1], holdAt[1], 0.5f);
            assertTrue(service.gestureInProgress);
            hold.callback().onCompleted(hold.description());
            assertFalse(service.gestureInProgress);
        }
        // Four actions, with a move and a hold each, make 8 dispatches.
        assertEquals(8, dispatched().size());
    }

    @Test
    public void secondSwipeWhileLockedIsDropped() {
        ActionDispatcher.dispatch(SwipeAction.UP);
        ActionDispatcher.dispatch(SwipeAction.DOWN);
        assertEquals(1, dispatched().size());
    }

    @Test
    public void lockOlderThanTwoSecondsIsReleased() {
        ActionDispatcher.dispatch(SwipeAction.UP);
        // 2001 ms is just past the two-second age at which a held lock is released by the next
        // dispatch.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2001));
        ActionDispatcher.dispatch(SwipeAction.DOWN);
        assertEquals(2, dispatched().size());
    }

    @Test
    public void rejectedSwipeReleasesAtOnce() {
        // With dispatch refused, the lock must clear at once; otherwise every later swipe would be
        // dropped until the two-second expiry.
        shadowOf(service).setCanDispatchGestures(false);
        ActionDispatcher.dispatch(SwipeAction.LEFT);
        assertFalse(service.gestureInProgress);
    }

    @Test
    public void foregroundTrackingIgnoresSystemPackages() {
        // foregroundPackage is static and may hold a value from an earlier test, so it is cleared
        // first.
        SwipeAccessibilityService.foregroundPackage = null;
        service.onAccessibilityEvent(windowChange("com.android.systemui"));
        assertNull(SwipeAccessibilityService.foregroundPackage);
        service.onAccessibilityEvent(windowChange("tv.danmaku.bili"));
        assertEquals("tv.danmaku.bili", SwipeAccessibilityService.foregroundPackage);
    }

    private static AccessibilityEvent windowChange(String pkg) {
        AccessibilityEvent event = new AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        return event;
    }
}
