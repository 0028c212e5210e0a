/*
 * Shows the onboarding screens side by side in a PagingScrollView and keeps the dot indicators and
 * buttons in step with the page in view. onCreate inflates each layout in pageLayouts into the
 * pages container and tells the pager the page count. It then registers a page-change listener,
 * the skip and next click handlers and a back-press callback. updatePageIndicators marks the
 * current dot and switches the next button text and skip visibility on the last page.
 */
package com.example.noseswipe;

import support.GuideBinding;

import ui.ActionClickListener;
import ui.GuidePageChangeListener;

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
        this.pageLayouts = new int[] { R.layout.guide_page_1, R.layout.guide_page_2, R.layout.guide_page_3, R.layout.guide_page_4 };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_guide, null, false);
        int id = R.id.btn_next;
        Button next = (Button) ViewUtils.findChildViewById(view, R.id.btn_next);
        if (next != null) {
            id = R.id.btn_skip;
            TextView skip = (TextView) ViewUtils.findChildViewById(view, R.id.btn_skip);
            if (skip != null) {
                id = R.id.indicators;
                LinearLayout indicators = (LinearLayout) ViewUtils.findChildViewById(view, R.id.indicators);
                if (indicators != null) {
                    id = R.id.pager;
                    PagingScrollView pager = (PagingScrollView) ViewUtils.findChildViewById(view, R.id.pager);
                    if (pager != null) {
                        id = R.id.pages;
                        LinearLayout pages = (LinearLayout) ViewUtils.findChildViewById(view, R.id.pages);
                        if (pages != null) {
                            LinearLayout root = (LinearLayout) view;
                            this.binding = new GuideBinding(root, next, skip, indicators, pager, pages);
                            setContentView(root);
                            int[] layouts = this.pageLayouts;
                            // Called before the listener is set, so the page reported by
                            // setPageCount reaches no one; the explicit update below covers the
                            // first page.
                            binding.pager.setPageCount(layouts.length);
                            for (int guideContent : layouts) {
                                LayoutInflater layoutInflater = getLayoutInflater();
                                // Inflated with pages as parent so the root gets matching layout
                                // params, but not attached; addView then appends each page in
                                // array order.
                                View page = layoutInflater.inflate(guideContent, binding.pages, false);
                                binding.pages.addView(page);
                            }
                            binding.pager.setOnPageChange(new GuidePageChangeListener(this, 0));
                            // Before the first layout pass pageWidth is 0, so computePage returns
                            // 0 and the indicators start on the first page.
                            updatePageIndicators(binding.pager.computePage());
                            binding.skip.setOnClickListener(new ActionClickListener(this, 0));
                            binding.next.setOnClickListener(new ActionClickListener(this, 1));
                            // Registered with this activity as lifecycle owner, so the callback is
                            // removed when the activity is destroyed.
                            getOnBackPressedDispatcher().addCallback(this, new CleanupTask(this));
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    public final void updatePageIndicators(int page) {
        // The number of dots comes from the layout, not from pageLayouts. Each dot is selected
        // only when its index equals page, so at most one is selected.
        int childCount = binding.indicators.getChildCount();
        for (int i = 0; i < childCount; i++) {
            binding.indicators.getChildAt(i).setSelected(i == page);
        }
        // With 4 layouts the last page is index 3. On it the button reads 开始使用 and skip is hidden.
        boolean lastPage = page >= pageLayouts.length - 1;
        binding.next.setText(lastPage ? "开始使用" : "下一步");
        binding.skip.setVisibility(lastPage ? View.GONE : View.VISIBLE);
    }
}
