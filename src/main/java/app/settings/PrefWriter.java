/*
 * Persists one settings change into the private "nose_swipe_settings" preferences, with the
 * instance's mode picking the key and the value type. Modes 0 and 1 take a Number and store a
 * float sensitivity passed through ViewUtils.clamp with bounds 0.3 and 0.9. Mode 2 and every other
 * mode take a SwipeAction and store its enum name as a string. Each call opens its own editor and
 * returns Unit, so it can be passed to Kotlin code that expects a one-argument function.
 */
package app.settings;

import android.content.Context;

import app.gesture.SwipeAction;

import com.example.noseswipe.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import views.ViewUtils;

/**
 * 鼻子 / 额头的灵敏度与动作设置变化时的持久化回调。
 * 各分支：
 *   0    鼻子灵敏度   —— 保存到 nose_ratio_threshold（数值，经 clamp）
 *   1    额头灵敏度   —— 保存到 forehead_ratio_threshold（数值，经 clamp）
 *   2    鼻子动作     —— 保存到 swipe_action_nose（SwipeAction 名称）
 *   其他 额头动作     —— 保存到 swipe_action_forehead（SwipeAction 名称）
 */
public final class PrefWriter extends Lambda implements Function1 {

    public final int mode;
    public final MainActivity activity;

    public PrefWriter(MainActivity activity, int mode) {
        // Arity 1 tells the Kotlin Lambda base class that this function takes one argument.
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object p) {
        MainActivity a = activity;
        switch (mode) {
            case 0: {
                // Any Number is accepted and floatValue narrows it, so a Double 0.55 becomes
                // 0.55f.
                float f = ((Number) p).floatValue();
                // Both thresholds are clamped to 0.3..0.9 before writing.
                // apply() persists to disk asynchronously.
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putFloat("nose_ratio_threshold", ViewUtils.clamp(f, 0.3f, 0.9f))
                        .apply();
                return Unit.INSTANCE;
            }
            case 1: {
                float f = ((Number) p).floatValue();
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putFloat("forehead_ratio_threshold", ViewUtils.clamp(f, 0.3f, 0.9f))
                        .apply();
                return Unit.INSTANCE;
            }
            case 2: {
                // An argument that is not a SwipeAction throws ClassCastException here, before
                // anything is written.
                SwipeAction action = (SwipeAction) p;
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putString("swipe_action_nose", action.name())
                        .apply();
                return Unit.INSTANCE;
            }
            // Any mode other than 0, 1 or 2 lands here and writes the forehead action.
            default: {
                SwipeAction action = (SwipeAction) p;
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putString("swipe_action_forehead", action.name())
                        .apply();
                return Unit.INSTANCE;
            }
        }
    }
}
