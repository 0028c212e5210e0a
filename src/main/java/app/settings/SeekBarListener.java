/*
 * Handles one of four settings sliders, chosen by mode, using the activity's view binding and the
 * "nose_swipe_settings" preferences. While the thumb moves, onProgressChanged only refreshes
 * on-screen text; for mode 0 it asks the activity to do the refresh. The value is written once, in
 * onStopTrackingTouch, after the raw progress is mapped into real units. Modes 1 to 3 use the same
 * linear mapping in both callbacks, so the label shown while dragging matches the value saved on
 * release.
 */
package app.settings;

import android.content.Context;
import android.util.Log;
import android.widget.SeekBar;

import com.example.noseswipe.MainActivity;

import java.util.Locale;

import views.ViewUtils;

/**
 * 四个滑动条（自动停止时长 / 连续快进间隔 / 笑脸阈值 / 笑脸冷却）共用的回调。
 * 各分支：
 *   0    自动停止     —— 1~10 分钟，保存 auto_stop_minutes
 *   1    连续快进间隔 —— 500~5000ms，保存 repeat_interval_ms
 *   2    笑脸阈值     —— 0.15~0.75，保存 smile_threshold
 *   其他 笑脸冷却     —— 3~15 秒，保存 smile_cooldown_ms
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final MainActivity activity;

    public SeekBarListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
        MainActivity a = activity;
        switch (mode) {
            case 0: // 自动停止：拖动时刷新显示
                a.updateAutoStopUi();
                break;
            case 1: // 连续快进间隔：拖动时只刷新显示文字，松手时才保存
                a.binding.repeatIntervalLabel.setText("连续快进间隔："
                        + String.format(Locale.CHINA, "%.1f 秒", (500L + progress * 100L) / 1000.0));
                break;
            case 2: // 笑脸阈值：进度换算为阈值
                // Each progress step adds 0.05, so progress 4 gives 0.35.
                a.binding.smileThresholdLabel.setText(MainActivity.formatSensitivity(0.15f + progress * 0.05f));
                break;
            default: // 笑脸冷却：拖动时实时显示（毫秒换算为秒）
                // The division is exact because the value is always a whole number of thousands;
                // progress 2 gives 5000 ms, shown as 5.
                a.binding.smileCooldownLabel.setText((3000L + progress * 1000L) / 1000L + " 秒");
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar sb) { }

    @Override
    public void onStopTrackingTouch(SeekBar sb) {
        MainActivity a = activity;
        // A null seek bar falls back to progress 0, which maps to the bottom of every range: 1
        // minute, 500 ms, 0.15 or 3 s.
        int progress = sb != null ? sb.getProgress() : 0;
        switch (mode) {
            case 0: {
                // Progress is zero-based, so progress 0 means 1 minute and progress 9 means 10
                // minutes.
                int minutes = progress + 1;
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putInt("auto_stop_minutes", ViewUtils.clamp(minutes, 1, 10))
                        .apply();
                Log.i("MainActivity", "auto stop minutes = " + minutes);
                break;
            }
            case 1: {
                long interval = ViewUtils.clamp(500L + progress * 100L, 500L, 5000L);
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("repeat_interval_ms", interval)
                        .apply();
                // apply() updates the in-memory preferences at once, so this read-back sees the
                // interval just written; it is clamped again only for the log line.
                long saved = ViewUtils.clamp(a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .getLong("repeat_interval_ms", 1500L), 500L, 5000L);
                Log.i("MainActivity", "repeat interval = " + saved + "ms");
                break;
            }
            case 2: {
                float threshold = 0.15f + progress * 0.05f;
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putFloat("smile_threshold", ViewUtils.clamp(threshold, 0.15f, 0.75f))
                        .apply();
                Log.i("MainActivity", "smile threshold -> ".concat(MainActivity.formatSensitivity(threshold)));
                break;
            }
            default: {
                long cooldown = 3000L + progress * 1000L;
                a.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                        .edit()
                        .putLong("smile_cooldown_ms", ViewUtils.clamp(cooldown, 3000L, 15000L))
                        .apply();
                // The raw computed value is logged, not the clamped one.
                Log.i("MainActivity", "smile cooldown = " + cooldown + " ms");
                break;
            }
        }
    }
}
