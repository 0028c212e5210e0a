/*
 * Sorts picker items by label alone through the activity's collator. Items with equal labels
 * compare as 0, and package names never break the tie.
 */
package ui;

import com.example.noseswipe.AppPickerActivity;

import java.util.Comparator;

/** Orders apps by label with the activity's collator. */
public final class AppComparator implements Comparator<AppListItem> {
    public final AppPickerActivity activity;
    public final int kind;

    public AppComparator(AppPickerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public int compare(AppListItem a, AppListItem b) {
        return activity.collator.compare(a.label, b.label);
    }
}
