/* Stand-in for AppCompat's AppCompatDelegate: the app's night mode (1 light, 2 dark, else the system's); a change
 * recreates the open AppCompatActivity screens so that they take the new colours. */
package appcompat;

import java.util.ArrayList;

public final class AppCompatDelegate {
    public static final int MODE_NIGHT_NO = 1;
    public static final int MODE_NIGHT_YES = 2;

    public static int defaultNightMode = -1;
    public static final ArrayList<AppCompatActivity> activities = new ArrayList<>();

    public static void setDefaultNightMode(int mode) {
        if (mode == defaultNightMode) {
            return;
        }
        defaultNightMode = mode;
        for (AppCompatActivity activity : new ArrayList<>(activities)) {
            activity.recreate();
        }
    }
}
