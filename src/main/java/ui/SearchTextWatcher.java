/*
 * Reacts only after each edit, including setText calls. The trimmed text replaces activity.query
 * and applyFilter reruns, so typing " x " filters exactly as "x" does.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.example.noseswipe.AppPickerActivity;

/** Search field: the trimmed text becomes the query and the list is filtered again. */
public final class SearchTextWatcher implements TextWatcher {
    public final AppPickerActivity activity;
    public final int kind;

    public SearchTextWatcher(AppPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Trimming turns a query of only spaces into an empty one.
        activity.query = text.toString().trim();
        activity.applyFilter();
    }
}
