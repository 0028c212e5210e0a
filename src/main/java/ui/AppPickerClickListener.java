/*
 * Maps each picker button to one activity action by kind; any kind above 2 acts as select none.
 * The listener holds no state, so selection, confirmation and saving all live in
 * AppPickerActivity.
 */
package ui;

import android.view.View;

import com.example.noseswipe.AppPickerActivity;

/** Picker buttons by kind: 0 back, 1 save, 2 select all, 3 select none. */
public final class AppPickerClickListener implements View.OnClickListener {
    public final AppPickerActivity activity;
    public final int kind;

    public AppPickerClickListener(AppPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.confirmAndSave(false);
                return;
            case 2:
                activity.setAllSelected(true);
                return;
            default:
                activity.setAllSelected(false);
        }
    }
}
