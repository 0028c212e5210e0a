/*
 * Presents activity.filtered through the platform's multiple-choice row layout and turns row taps
 * into selection changes. It holds no data of its own and reads activity.filtered on every call.
 * Its count and rows therefore follow whatever that list holds at the time.
 */
package ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.example.noseswipe.AppPickerActivity;

/** Rows of the picker's filtered list: label and package name, checked when selected; a tap toggles it. */
public final class AppListAdapter extends BaseAdapter {
    public final AppPickerActivity activity;
    public final int kind;

    public AppListAdapter(AppPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int getCount() {
        return activity.filtered.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.filtered.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever the filter changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as-is. The cast holds because rows only ever come from
        // simple_list_item_multiple_choice, whose root is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext())
                        .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false));
        AppListItem item = activity.filtered.get(position);
        row.setText(item.label + "\n" + item.packageName);
        row.setChecked(item.selected);
        // The listener is reset on every bind, so a recycled row toggles the item it now shows.
        // The summary updates first, then notifyDataSetChanged redraws the check marks.
        row.setOnClickListener(v -> {
            item.selected = !item.selected;
            activity.updateSummary();
            notifyDataSetChanged();
        });
        return row;
    }
}
