/*
 * Drives GuideActivity under Robolectric. The next button steps a four-page pager, and the current
 * page and the selected indicator must always agree. On the last page, next is relabelled and skip
 * is hidden. Next on the last page, skip, and system back each finish the activity. Every test
 * builds a fresh activity through open().
 */
package com.example.noseswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    // setup() lays the window out, so the pager has its page width.
    private GuideActivity open() {
        return Robolectric.buildActivity(GuideActivity.class).setup().get();
    }

    /**
     * The pager's page and the indicators must agree: only the indicator at index page is selected
     * and the other three are not, matching the four pages the first test counts.
     */
    private void assertOnPage(GuideActivity guide, int page) {
        assertEquals(page, guide.binding.pager.computePage());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == page, guide.binding.indicators.getChildAt(i).isSelected());
        }
    }

    @Test
    public void nextWalksTheFourPagesThenStartFinishes() {
        GuideActivity guide = open();
        assertEquals(4, guide.binding.pages.getChildCount());
        assertOnPage(guide, 0);
        for (int page = 1; page < 4; page++) {
            guide.binding.next.performClick();
            // Advances the main looper clock so callbacks queued by the click, such as the start
            // of the smooth scroll, run before the page is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            guide.binding.pager.computeScroll(); // no drawing here: end the smooth scroll
            assertOnPage(guide, page);
        }
        // After three clicks the pager is on page 3, the last. There next carries the start label
        // and skip is gone, so a fourth click finishes instead of scrolling.
        assertEquals("开始使用", guide.binding.next.getText().toString());
        assertEquals(View.GONE, guide.binding.skip.getVisibility());
        guide.binding.next.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipFinishes() {
        GuideActivity guide = open();
        guide.binding.skip.performClick();
        assertTrue(guide.isFinishing());
    }

    @Test
    public void systemBackFinishes() {
        GuideActivity guide = open();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
    }
}
