/*
 * Forwards each page the pager reports straight to GuideActivity.updatePageIndicators, casting
 * target on every call. The indicators and buttons are redrawn after every page change.
 */
package ui;

import callbacks.PageChangeListener;

import com.example.noseswipe.GuideActivity;

/** kind 0 (the only one): the guide's indicators and buttons follow the page. */
public final class GuidePageChangeListener implements PageChangeListener {
    public final Object target;
    public final int kind;

    public GuidePageChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int page) {
        ((GuideActivity) target).updatePageIndicators(page);
    }
}
