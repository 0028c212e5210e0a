/* Stand-in for AppCompat's AlertController.AlertParams: what a DialogBuilder puts in its dialog. */
package appcompat;

import android.content.DialogInterface;
import android.view.View;

/**
 * Holds only title, message, view and three buttons; AppCompat's also has icons and items.
 */
public final class AlertParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
}
