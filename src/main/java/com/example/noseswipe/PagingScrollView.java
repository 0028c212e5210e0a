/*
 * Snaps a horizontal scroller to whole pages, each as wide as the view. onMeasure sizes the
 * content child and its pages from the measured width before the normal measure pass. computePage
 * turns the scroll position into a page index. onScrollChanged and setPageCount share currentPage
 * so the listener hears only changes. onTouchEvent snaps to a page on release, and fling is
 * disabled.
 */
package com.example.noseswipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import callbacks.PageChangeListener;

import views.ViewUtils;

/*
 * 按页对齐的水平滚动容器：禁用惯性滑动，当前页变化时回调 onPageChange。
 *
 * - 通过 setPageCount 设置总页数
 * - onMeasure 把内容宽度设为 页数 × 视图宽度，每页宽度为视图宽度
 * - 手指抬起或取消时平滑滚动到最近的整页
 */
public final class PagingScrollView extends HorizontalScrollView {
    public int pageCount;
    public PageChangeListener onPageChange;
    public int pageWidth;
    /**
     * -1 is never a valid page, so the first computed page always differs from it and is reported.
     */
    public int currentPage = -1;

    public PagingScrollView(final Context context) {
        this(context, null);
    }

    public PagingScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final int computePage() {
        if (pageWidth > 0 && pageCount > 0) {
            int scrollX = getScrollX();
            int width = pageWidth;
            // Adding half a page rounds to the nearest page: with pageWidth 1000, scrollX 1499
            // gives 1 and 1500 gives 2. The clamp keeps the result between 0 and pageCount-1.
            return ViewUtils.clamp((width / 2 + scrollX) / width, 0, pageCount - 1);
        }
        return 0;
    }

    @Override
    public final void fling(int velocityX) {}

    public final PageChangeListener getOnPageChange() {
        return onPageChange;
    }

    public final int getPageCount() {
        return pageCount;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int measure = View.MeasureSpec.getSize(widthMeasureSpec);
        if (measure > 0) {
            pageWidth = measure;
            if (pageCount > 0) {
                View childAt = getChildAt(0);
                ViewGroup content;
                if (childAt instanceof ViewGroup) {
                    content = (ViewGroup) childAt;
                } else {
                    content = null;
                }
                if (content != null) {
                    ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                    if (layoutParams != null) {
                        // For example, 4 pages at 1080 px makes the content 4320 px wide. These
                        // params are set before super.onMeasure, so that same measure pass already
                        // uses them.
                        layoutParams.width = pageCount * measure;
                    }
                    int childCount = content.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        ViewGroup.LayoutParams pageParams = content.getChildAt(i).getLayoutParams();
                        if (pageParams != null) {
                            pageParams.width = measure;
                        }
                    }
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        final int page = computePage();
        // Scroll callbacks arrive for small position changes, but the listener is called only when
        // the rounded page changes.
        if (page != currentPage) {
            currentPage = page;
            PageChangeListener listener = onPageChange;
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        final boolean handled = super.onTouchEvent(ev);
        // 抬起或取消时对齐到最近的整页
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            int page = computePage();
            if (pageWidth > 0) {
                int count = pageCount;
                if (count > 0) {
                    // computePage already clamps page, so this clamp only repeats that bound.
                    smoothScrollTo(ViewUtils.clamp(page, 0, count - 1) * pageWidth, 0);
                }
            }
        }
        return handled;
    }

    public final void setOnPageChange(PageChangeListener pageChangeListener) {
        onPageChange = pageChangeListener;
    }

    public final void setPageCount(int count) {
        // Negative counts are stored as 0. Resetting currentPage to -1 forces the next computed
        // page to be reported, because computePage never returns -1, even when the page equals the
        // old one.
        pageCount = count < 0 ? 0 : count;
        currentPage = -1;
        final int page = computePage();
        if (page != currentPage) {
            currentPage = page;
            PageChangeListener listener = onPageChange;
            if (listener != null) {
                listener.onPageSelected(page);
            }
        }
    }
}
