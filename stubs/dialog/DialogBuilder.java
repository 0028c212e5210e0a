/* Stand-in for AppCompat's AlertDialog.Builder: builds a platform android.app.AlertDialog from its AlertParams. */
package dialog;

import android.app.AlertDialog;
import android.content.Context;

import appcompat.AlertParams;

public final class DialogBuilder {
    public final Context context;
    public final AlertParams params = new AlertParams();

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertParams p = params;
        // Only the title, message, view and buttons carry over, whereas AppCompat's create also
        // applies cancelable and the cancel and dismiss listeners.
        return new AlertDialog.Builder(context)
                .setTitle(p.title)
                .setMessage(p.message)
                .setView(p.view)
                .setPositiveButton(p.positiveButtonText, p.positiveButtonListener)
                .setNegativeButton(p.negativeButtonText, p.negativeButtonListener)
                .setNeutralButton(p.neutralButtonText, p.neutralButtonListener)
                .create();
    }
}
