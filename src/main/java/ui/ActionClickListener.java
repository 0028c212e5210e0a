/*
 * Routes the guide and debug screens' button taps by kind, casting target to the activity that
 * kind expects. Only kind 1 does more than finish: it reads the pager's current page to choose
 * between stepping forward and closing.
 */
package ui;

import android.view.View;

import com.example.noseswipe.DebugActivity;
import com.example.noseswipe.GuideActivity;
import com.example.noseswipe.PagingScrollView;

/**
 * kind 0 guide skip, 1 guide next (finishes on the last page), 2 debug back; target is the
 * activity of that kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // Every kind other than 0 and 1 is treated as the debug back button.
        switch (kind) {
            case 0:
                ((GuideActivity) target).finish();
                return;
            case 1:
                {
                    GuideActivity guide = (GuideActivity) target;
                    PagingScrollView pager = guide.binding.pager;
                    int page = pager.computePage();
                    // 开始使用 on the last page closes the guide; otherwise scroll one page on.
                    if (page >= guide.pageLayouts.length - 1) {
                        guide.finish();
                        return;
                    }
                    // Steps by whole pages. From page 1 with a pageWidth of 1080, the pager
                    // scrolls to x = 2160; with 3 pages, a tap on page 2 finishes instead.
                    pager.smoothScrollTo((page + 1) * pager.pageWidth, 0);
                    return;
                }
            default:
                ((DebugActivity) target).finish();
        }
    }
}
