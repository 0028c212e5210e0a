/*
 * Checks the debug page's polling loop under Robolectric. FrameStats and ServiceState statics are
 * written before launch, then the main looper's clock is driven to see when the status text
 * refreshes and when it stops.
 */
package com.example.noseswipe;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.noseswipe.service.ServiceState;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stats.FrameStats;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    private static String status(DebugActivity debug) {
        return debug.binding.tvStatus.getText().toString();
    }

    @Test
    public void statusShowsFrameStatsWhileResumed() {
        // These statics outlive any activity, so the first refresh reads the values set here: 0.45
        // prints as 0.450 and -1 as the missing mark.
        ServiceState.running = true;
        FrameStats.noseValue = 0.45f;
        FrameStats.foreheadValue = -1f;
        FrameStats.gestureLabel = "摸鼻子";
        FrameStats.totalTriggers = 7;
        FrameStats.handMs = 12;
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        DebugActivity debug = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        String text = status(debug);
        assertTrue(text, text.contains("运行中") && text.contains("0.450") && text.contains("缺失")
                && text.contains("摸鼻子") && text.contains("7") && text.contains("12"));

        FrameStats.noseValue = 0.61f;
        // 300 ms covers at least one 200 ms re-post, so the new nose value must appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(status(debug).contains("0.610"));

        // After pause, a second of looper time passes with the service flag off. The text still
        // says running, which shows no refresh ran after pause.
        controller.pause();
        ServiceState.running = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(status(debug).contains("运行中"));
    }

    @Test
    public void backFinishes() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // Clicking the back row finishes the activity.
        debug.binding.btnBack.performClick();
        assertTrue(debug.isFinishing());
    }
}
