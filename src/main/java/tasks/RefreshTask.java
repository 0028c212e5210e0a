/*
 * Formats the shared FrameStats figures and ServiceState.running into one multi-line status text
 * for the debug page. It then re-posts itself on the activity's handler. The loop ends when a run
 * finds the page no longer resumed, or when onPause removes the pending post.
 */
package tasks;

import androidx.lifecycle.Lifecycle;

import com.example.noseswipe.DebugActivity;
import com.example.noseswipe.service.ServiceState;

import java.util.Locale;

import stats.FrameStats;

/**
 * kind 1 (the only one): writes FrameStats' current figures and the service state into the debug
 * page's status text, then runs again after 200 ms while the page is resumed.
 */
public final class RefreshTask implements Runnable {
    public final Object target;
    public final int kind;

    public RefreshTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // target must be the DebugActivity whose binding and handler are used below; any other
        // type fails this cast.
        DebugActivity activity = (DebugActivity) target;
        // Each static is read once while concatenating, so the text is a snapshot that may mix
        // values from different frames. A progress of 0.374 prints as 37%.
        String text = "检测服务: " + (ServiceState.running ? "运行中" : "未运行")
                + "\n手势: " + FrameStats.gestureLabel
                + "\n鼻子: " + value(FrameStats.noseValue) + "  额头: " + value(FrameStats.foreheadValue)
                + "  微笑: " + value(FrameStats.smileValue)
                + "\n状态: " + FrameStats.stateSummary
                + "\n触发: " + FrameStats.totalTriggers + "  微笑触发: " + FrameStats.smileTriggerCount
                + "\n连续: " + FrameStats.dominantConsecutive + "  重复: " + FrameStats.dominantRepeatCount
                + "  进度: " + Math.round(FrameStats.dominantProgress * 100) + "%"
                + "\n耗时 ms: 转换 " + FrameStats.convertMs + "  姿态 " + FrameStats.poseMs
                + "  手 " + FrameStats.handMs + "  面部 " + FrameStats.faceMs
                + "\n原始: " + value(FrameStats.rawValue) + "  手长: " + value(FrameStats.handLength)
                + "\n跳过: " + FrameStats.skippedCount + "  仅姿态: " + FrameStats.poseOnlyCount
                + "  漏检: " + FrameStats.falseNegativeCount
                + "\n错误: " + (FrameStats.lastError == null ? "无" : FrameStats.lastError);
        activity.binding.tvStatus.setText(text);
        // onPause removes a pending run; this stops the chain when a run lands after it.
        if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // The same instance is re-posted rather than a new one, so removing it by reference
            // stops the chain.
            activity.handler.postDelayed(this, 200L);
        }
    }

    /** -1 marks a missing value. */
    public static String value(float v) {
        // Any negative value, not only -1, prints the missing mark. Locale.US keeps a dot as the
        // decimal separator, so 0.45f prints 0.450 whatever the device locale is.
        return v < 0 ? "缺失" : String.format(Locale.US, "%.3f", v);
    }
}
