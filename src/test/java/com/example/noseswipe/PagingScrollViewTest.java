/*
 * Checks PagingScrollView laid out 1000 px wide with four pages. computePage rounds scrollX to the
 * nearest page width, clamps it to the page count, and reports each change to the setOnPageChange
 * listener. A touch release snaps the scroll to the nearest page.
 */
package com.example.noseswipe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagingScrollViewTest {
    private PagingScrollView pager;
    /**
     * Collects every page the listener reports, in order, across one test.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();

    @Before
    public void setUp() {
        pager = new PagingScrollView(RuntimeEnvironment.getApplication());
        LinearLayout pages = new LinearLayout(pager.getContext());
        for (int i = 0; i < 4; i++) {
            pages.addView(new View(pager.getContext()), new LinearLayout.LayoutParams(10, 10));
        }
        pager.addView(pages, new LinearLayout.LayoutParams(10, 10));
        pager.setPageCount(4);
        pager.setOnPageChange(selected::add);
        // Measured and laid out at exactly 1000 by 500, so one page is 1000 px wide, the unit
        // computePage divides by.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 500);
    }

    @Test
    public void pageRoundsToNearestAndClampsToCount() {
        // 1499 / 1000 = 1.499 rounds to 1; 1500 is exactly halfway and rounds up to 2; 3000 is
        // page 3, the last of four.
        pager.scrollTo(1499, 0);
        assertEquals(1, pager.computePage());
        pager.scrollTo(1500, 0);
        assertEquals(2, pager.computePage());
        pager.scrollTo(3000, 0);
        assertEquals(3, pager.computePage());
        // Lowering the count to 2 clamps page 3 to 1 with scrollX unchanged, and that counts as a
        // page change.
        pager.setPageCount(2);
        assertEquals(1, pager.computePage());
        // Only changes are reported: there is no initial 0, just 1, 2, 3 and then 1 after the
        // clamp.
        assertEquals(Arrays.asList(1, 2, 3, 1), selected);
    }

    @Test
    public void releaseSnapsToNearestPage() {
        // 1400 lies nearer page 1 at 1000 than page 2 at 2000, so the release must settle at 1000
        // once the scroll has run and computeScroll has ended it.
        pager.scrollTo(1400, 0);
        pager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        assertEquals(1000, pager.getScrollX());
    }
}
