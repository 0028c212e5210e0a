/*
 * Carries the set and flag captured when the dialog was built and passes them to persistChosen on
 * a positive tap. The saved set is therefore the one chosen at that time, whatever button index
 * arrives.
 */
package ui;

import android.content.DialogInterface;

import com.example.noseswipe.AppPickerActivity;

import java.util.Set;

/** Positive button of the "none selected" dialog: saves the chosen set after all. */
public final class ConfirmSaveListener implements DialogInterface.OnClickListener {
    public final AppPickerActivity activity;
    public final Set chosen;
    public final boolean refilter;

    public ConfirmSaveListener(AppPickerActivity activity, Set chosen, boolean refilter) {
        this.activity = activity;
        this.chosen = chosen;
        this.refilter = refilter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.persistChosen(chosen, refilter);
    }
}
