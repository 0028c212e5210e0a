/*
 * Holds the guide screen's views: the horizontal pager with its page container, the indicators,
 * and the skip and next controls whose taps ActionClickListener handles.
 */
package support;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.noseswipe.PagingScrollView;

/** Views of the guide layout (0x7f0b001e). */
public final class GuideBinding {
    public final LinearLayout root;
    public final Button next;
    public final TextView skip;
    public final LinearLayout indicators;
    /**
     * ActionClickListener reads computePage() and pageWidth from this pager to step one page
     * forward.
     */
    public final PagingScrollView pager;
    public final LinearLayout pages;

    public GuideBinding(LinearLayout root, Button next, TextView skip, LinearLayout indicators, PagingScrollView pager, LinearLayout pages) {
        this.root = root;
        this.next = next;
        this.skip = skip;
        this.indicators = indicators;
        this.pager = pager;
        this.pages = pages;
    }
}
