package com.example.noseswipe;

import support.GuideBinding;

import ui.ActionClickListener;
import ui.GuidePageChangeListener;

import activity.Dispatcher;

import app.settings.CleanupTask;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import appcompat.AppCompatActivity;

import views.ViewUtils;

/*
 * 引导页：横向分页展示引导布局，指示器跟随当前页；
 * 最后一页按钮显示「开始使用」并隐藏跳过。
 */
public final class GuideActivity extends AppCompatActivity {
    public GuideBinding binding;
    public final int[] pageLayouts;

    /*
     * 4 页引导布局 id；顺序即页序。
     */
    public GuideActivity() {
        super();
        this.pageLayouts = new int[] { 2131427371, 2131427372, 2131427373, 2131427374 };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131427358, null, false);
        int id = 2131230789;
        Button next = (Button) ViewUtils.findChildViewById(view, 2131230789);
        if (next != null) {
            id = 2131230796;
            TextView skip = (TextView) ViewUtils.findChildViewById(view, 2131230796);
            if (skip != null) {
                id = 2131230815;
                LinearLayout indicators = (LinearLayout) ViewUtils.findChildViewById(view, 2131230815);
                if (indicators != null) {
                    id = 2131230852;
                    PagingScrollView pager = (PagingScrollView) ViewUtils.findChildViewById(view, 2131230852);
                    if (pager != null) {
                        id = 2131230853;
                        LinearLayout pages = (LinearLayout) ViewUtils.findChildViewById(view, 2131230853);
                        if (pages != null) {
                            LinearLayout root = (LinearLayout) view;
                            this.binding = new GuideBinding(root, next, skip, indicators, pager, pages);
                            setContentView(root);
                            // The page count is set before pages are added and before the listener
                            // is attached. With no width measured yet, computePage reports 0 and
                            // no callback fires.
                            int[] layouts = this.pageLayouts;
                            ((PagingScrollView) binding.pager).setPageCount(layouts.length);
                            for (int guideContent : layouts) {
                                LayoutInflater layoutInflater = getLayoutInflater();
                                // Inflating against pages gives each page LayoutParams, which
                                // PagingScrollView.onMeasure needs to set the page width.
                                // attachToRoot is false because addView follows.
                                View page = layoutInflater.inflate(guideContent, (LinearLayout) binding.pages, false);
                                ((LinearLayout) binding.pages).addView(page);
                            }
                            ((PagingScrollView) binding.pager).setOnPageChange(new GuidePageChangeListener(this, 0));
                            // The page listener is attached only after setPageCount ran, so the
                            // initial indicator and button state is applied here directly.
                            updatePageIndicators(((PagingScrollView) binding.pager).computePage());
                            ((TextView) binding.skip).setOnClickListener(new ActionClickListener(this, 0));
                            ((Button) binding.next).setOnClickListener(new ActionClickListener(this, 1));
                            ((Dispatcher) getOnBackPressedDispatcher()).addCallback(this, new CleanupTask(this));
                            return;
                        }
                    }
                }
            }
        }
        // id holds the first ID whose view was not found.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void updatePageIndicators(int page) {
        int childCount = ((LinearLayout) binding.indicators).getChildCount();
        // Only the indicator at the current index is selected. Indicators beyond the page count
        // are never selected.
        for (int i = 0; i < childCount; i++) {
            ((LinearLayout) binding.indicators).getChildAt(i).setSelected(i == page);
        }
        // With 4 layouts the last page is index 3. On it the button reads 开始使用 and skip is hidden
        // (8 is View.GONE).
        boolean lastPage = page >= pageLayouts.length - 1;
        ((Button) binding.next).setText(lastPage ? "开始使用" : "下一步");
        ((TextView) binding.skip).setVisibility(lastPage ? 8 : 0);
    }
}
