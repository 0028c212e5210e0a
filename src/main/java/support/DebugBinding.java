/*
 * Holds the debug screen's root, its back button and the status TextView that RefreshTask
 * overwrites on every run.
 */
package support;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the debug layout (0x7f0b001d). */
public final class DebugBinding {
    public final LinearLayout root;
    public final LinearLayout btnBack;
    public final TextView tvStatus;

    public DebugBinding(LinearLayout root, LinearLayout btnBack, TextView tvStatus) {
        this.root = root;
        this.btnBack = btnBack;
        this.tvStatus = tvStatus;
    }
}
