/*
 * Bundles the picker screen's root and child views into one immutable holder. It is filled once
 * through the constructor, so the activity, its listeners and the tests reach every view as a
 * plain field.
 */
package databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/** Views of the app picker layout (0x7f0b001c), looked up by AppPickerActivity. */
public final class AppPickerBinding {
    public final LinearLayout root;
    public final LinearLayout btnBack;
    public final TextView btnSelectAll;
    public final TextView btnSelectNone;
    public final TextView btnSave;
    public final EditText etSearch;
    /**
     * listView and tvEmpty take turns: when no app matches, the list is GONE and tvEmpty is
     * VISIBLE with the reason text.
     */
    public final ListView listView;
    public final TextView tvEmpty;
    public final TextView tvSummary;

    public AppPickerBinding(LinearLayout root, LinearLayout btnBack, TextView btnSelectAll, TextView btnSelectNone,
            TextView btnSave, EditText etSearch, ListView listView, TextView tvEmpty, TextView tvSummary) {
        this.root = root;
        this.btnBack = btnBack;
        this.btnSelectAll = btnSelectAll;
        this.btnSelectNone = btnSelectNone;
        this.btnSave = btnSave;
        this.etSearch = etSearch;
        this.listView = listView;
        this.tvEmpty = tvEmpty;
        this.tvSummary = tvSummary;
    }
}
