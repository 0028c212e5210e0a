package app.settings;

import android.content.Context;

import views.ViewUtils;

/** The detection thresholds as saved in nose_swipe_settings, clamped as their writers clamp them. */
public final class Thresholds {
    /** Nose threshold, clamped as PrefWriter 0 clamps it. */
    public static float nose(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("nose_ratio_threshold", 0.5f), 0.3f, 0.9f);
    }

    /** Forehead threshold, clamped as PrefWriter 1 clamps it. */
    public static float forehead(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("forehead_ratio_threshold", 0.5f), 0.3f, 0.9f);
    }

    /** Smile threshold, clamped as SeekBarListener 2 clamps it. */
    public static float smile(Context context) {
        return ViewUtils.clamp(context.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getFloat("smile_threshold", 0.3f), 0.15f, 0.75f);
    }
}
