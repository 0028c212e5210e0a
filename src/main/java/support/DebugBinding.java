package support;

import android.widget.LinearLayout;
import android.widget.TextView;

/** Views of the debug layout (0x7f0b001d): container is the back view. */
public final class DebugBinding {
    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView tvStatus;

    public DebugBinding(LinearLayout root, LinearLayout container, TextView tvStatus) {
        this.root = root;
        this.container = container;
        this.tvStatus = tvStatus;
    }
}
