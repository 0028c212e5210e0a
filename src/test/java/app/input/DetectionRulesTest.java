/*
 * Drives HoldTrigger and HolisticDetector under Robolectric, moving time with ShadowSystemClock.
 * The detector is fed synthetic 100 x 100 bitmaps in which each landmark is one coloured pixel, so
 * results can be checked against hand-computed ratios. The trigger tests step the state machine
 * frame by frame. The detector tests check the ratio maths, hand rejection, and how a missing nose
 * waits on the hand task.
 */
package app.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.os.SystemClock;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker;
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class DetectionRulesTest {
    /**
     * Counts trigger callbacks. JUnit makes a fresh instance per test, so it starts at 0 each
     * time.
     */
    private int fired;

    public static int pose(int i) {
        // Packs landmark index i into bits 8 to 15 of a fixed colour. Pose and hand markers differ
        // only in the fixed bits, so pose(8) and hand(8) stay distinct.
        return 0xFFFF0000 | i << 8;
    }

    public static int hand(int i) {
        return 0xFF0000FF | i << 8;
    }

    /** A 100 x 100 frame with one pixel per marker; each group is {colour, x, y, ...}. */
    public static Bitmap frame(int[]... groups) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        for (int[] g : groups) {
            // Each triple is stored colour first but setPixel takes x, y, then colour. Unlisted
            // pixels stay transparent.
            for (int i = 0; i < g.length; i += 3) bitmap.setPixel(g[i + 1], g[i + 2], g[i]);
        }
        return bitmap;
    }

    private HoldTrigger trigger() {
        // Built with 0.5 and 0.7 and a callback that only counts, so the tests read fired instead
        // of any side effect.
        return new HoldTrigger(0.5f, 0.7f, () -> fired++);
    }

    @Test
    public void holdFiresOnSecondTouchThenWaitsForRelease() {
        HoldTrigger t = trigger();
        // The same value is sent twice: the first update enters TOUCHING and the second fires, so
        // one frame alone never triggers.
        HoldTrigger.update(t, 0.3f, false, 1500L, 8);
        assertEquals(GestureState.TOUCHING, t.getState());
        HoldTrigger.update(t, 0.3f, false, 1500L, 8);
        assertEquals(GestureState.TRIGGERED, t.getState());
        assertEquals(1, fired);
        // Not continuous: after 700 ms it waits for release, whatever the repeat interval.
        ShadowSystemClock.advanceBy(Duration.ofMillis(700));
        HoldTrigger.update(t, 0.3f, false, 1500L, 8);
        assertEquals(GestureState.WAIT_RELEASE, t.getState());
        // 0.6 lies between the constructor's 0.5 and 0.7 and keeps waiting. Only 0.8 returns to
        // IDLE, and fired stays 1 throughout.
        HoldTrigger.update(t, 0.6f, false, 1500L, 8);
        assertEquals(GestureState.WAIT_RELEASE, t.getState());
        HoldTrigger.update(t, 0.8f, false, 1500L, 8);
        assertEquals(GestureState.IDLE, t.getState());
        assertEquals(1, fired);
    }

    @Test
    public void continuousHoldRepeatsAndFiveNullFramesRelease() {
        HoldTrigger t = trigger();
        HoldTrigger.update(t, 0.3f, true, 1000L, 8);
        HoldTrigger.update(t, 0.3f, true, 1000L, 8);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // Half of the 1000 ms interval has passed, so progress reads 0.5.
        assertEquals(0.5f, t.getProgress(), 0.01f);
        // In continuous mode 0.6 still counts as held. fired is 1 from the first trigger; another
        // 500 ms completes the interval for the second, and cycleCount follows fired.
        HoldTrigger.update(t, 0.6f, true, 1000L, 8);
        assertEquals(1, fired);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        HoldTrigger.update(t, 0.6f, true, 1000L, 8);
        assertEquals(2, fired);
        assertEquals(2, t.cycleCount);
        // Four null frames are tolerated and the trigger stays TRIGGERED; the fifth releases it to
        // IDLE.
        for (int i = 0; i < 4; i++) HoldTrigger.update(t, null, true, 1000L, 8);
        assertEquals(GestureState.TRIGGERED, t.getState());
        HoldTrigger.update(t, null, true, 1000L, 8);
        assertEquals(GestureState.IDLE, t.getState());
    }

    private static final int[] NOSE = {pose(0), 50, 40};
    private static final int[] EYES_MOUTH = {pose(2), 45, 35, pose(5), 55, 35, pose(9), 47, 50, pose(10), 53, 50};

    @Test
    public void ratiosToNoseAndEstimatedForeheadOverHandSize() {
        HolisticDetector d = new HolisticDetector(RuntimeEnvironment.getApplication());
        // Hand size (wrist to middle base) 0.2; tip 0.15 below the nose, 0.005 below the forehead
        // (eye middle pushed 0.7 of mouth-to-eyes further up).
        int[] finger = {hand(8), 50, 25, hand(0), 50, 85, hand(9), 50, 65};
        // At 100 px per unit, wrist (50, 85) to middle base (50, 65) is 0.2. The tip at y 25 is 15
        // px from the nose at y 40, giving 0.15 / 0.2 = 0.75. Eyes at y 35 and mouth at y 50 put
        // the forehead at 35 - 0.7 x 15 = 24.5, so 0.005 / 0.2 = 0.025.
        DetectResult r = d.detect(frame(NOSE, EYES_MOUTH, finger), true, false);
        assertEquals(0.75f, r.nose, 1e-3f);
        assertEquals(0.025f, r.forehead, 1e-3f);
        // Eyes and mouth lost: the last forehead stands in for 1 s.
        assertEquals(0.025f, d.detect(frame(NOSE, finger), true, false).forehead, 1e-3f);
        // Once a full second has passed the stale forehead is dropped, while the nose ratio is
        // unaffected.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        r = d.detect(frame(NOSE, finger), true, false);
        assertEquals(0.75f, r.nose, 1e-3f);
        assertNull(r.forehead);
        d.close();
    }

    @Test
    public void handWithoutTipOrTooSmallIsNotChosen() {
        HolisticDetector d = new HolisticDetector(RuntimeEnvironment.getApplication());
        // There is no index-tip marker hand(8), so nose stays null even though the nose is
        // visible.
        assertNull(d.detect(frame(NOSE, new int[]{hand(0), 50, 85, hand(9), 50, 65}), true, false).nose);
        // Wrist (50, 85) and middle base (50, 86) give a hand size of 0.01, which is rejected.
        assertNull(d.detect(frame(NOSE, new int[]{hand(8), 50, 41, hand(0), 50, 85, hand(9), 50, 86}), true, false).nose);
        d.close();
    }

    @Test
    public void noseLostWaitsForHandTaskAlreadyRunning() throws Exception {
        HolisticDetector d = new HolisticDetector(RuntimeEnvironment.getApplication());
        CountDownLatch started = new CountDownLatch(1);
        AtomicBoolean running = new AtomicBoolean();
        // getField finds only public fields, so handLandmarker must stay public for this swap to
        // work.
        Field field = HolisticDetector.class.getField("handLandmarker");
        field.setAccessible(true);
        // The replacement's detect marks itself running for 300 ms and releases the latch that the
        // pose executor's first task waits on.
        field.set(d, new HandLandmarker() {
            @Override
            public HandLandmarkerResult detect(MPImage image) {
                running.set(true);
                started.countDown();
                try { Thread.sleep(300); } catch (InterruptedException ignored) { }
                running.set(false);
                return super.detect(image);
            }
        });
        // Pose answers only once the parallel Hand task has begun; a hand seen just now keeps it parallel.
        d.poseExecutor.submit(() -> started.await(5, TimeUnit.SECONDS));
        d.lastHandSeenTime = SystemClock.elapsedRealtime();
        assertNull(d.detect(frame(new int[]{hand(8), 50, 25}), false, false).nose);
        // running being false once detect returns shows that detect waited for the already-started
        // hand task to finish.
        assertFalse(running.get());
        d.close();
    }
}
