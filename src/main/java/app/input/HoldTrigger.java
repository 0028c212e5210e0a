/*
 * Turns a stream of per-frame readings into long-press triggers through a four-state machine
 * driven by the static update. Low readings on two consecutive frames move IDLE through TOUCHING
 * to TRIGGERED and fire the listener. After that the trigger either repeats each interval or, in
 * non-continuous mode, parks in WAIT_RELEASE until a reading reaches releaseThreshold. Null
 * readings count toward a release that takes effect after five in a row. update and the
 * synchronized getters share the instance monitor, so getState and getProgress see consistent
 * state.
 */
package app.input;

import android.os.SystemClock;

import app.callback.TriggerCallback;

/**
 * 长按触发器 - 支持松手重置
 */
public final class HoldTrigger {
    /**
     * Both thresholds are read inside the lock in update; pressThreshold gates pressing and
     * releaseThreshold gates releasing.
     */
    public volatile float pressThreshold;    // 按下阈值：低于此值视为按下
    public volatile float releaseThreshold;  // 松手阈值：达到此值视为松手
    /**
     * onTrigger is invoked from update while the instance lock is held.
     */
    public final TriggerCallback listener;

    // 状态机
    public GestureState state = GestureState.IDLE;
    public int touchCount = 0;        // 按下确认计数，用于防抖
    public int cycleCount = 0;        // continuous=true 单次长按循环计数
    public long lastTriggerTime = 0L;

    // 防抖: 连续 N 帧 null 才认为松手，避免正常操作被误判
    private static final int NULL_DEBOUNCE_FRAMES = 5;
    public int releaseCount = 0;  // 连续 null 计数

    // 长按持续时间（毫秒）
    private static final long LONG_PRESS_DURATION_MS = 700L;  // 长按 700ms 触发

    // 触发统计
    public int triggerCount = 0;

    // 最近一次 update 用的触发间隔，供 getProgress
    public long lastInterval = LONG_PRESS_DURATION_MS;

    public HoldTrigger(
            float pressThreshold,
            float releaseThreshold,
            TriggerCallback listener
    ) {
        this.pressThreshold = pressThreshold;
        this.releaseThreshold = releaseThreshold;
        this.listener = listener;
    }

    /**
     * 更新触发状态
     *
     * @param rawValue null=等待/松手，有效值=按下
     * @param continuous true: 每 longPressDelayMs 触发一次直到松手；false: 700ms 后进入等待松手，松手后才能再触发
     * @param longPressDelayMs 长按触发间隔（ms），continuous=true 时每隔此时间触发一次
     * @param mask       位 4 置位时使用默认间隔 700ms
     */
    public static void update(HoldTrigger trigger, Float rawValue, boolean continuous, long longPressDelayMs, int mask) {
        // The 4 bit of mask overrides the caller's delay: for example, mask 5 with a delay of 300
        // uses 700.
        if ((mask & 4) != 0) {
            longPressDelayMs = LONG_PRESS_DURATION_MS;
        }
        // Time is read before taking the lock, and elapsedRealtime is monotonic, so wall-clock
        // changes don't skew intervals.
        long currentTime = SystemClock.elapsedRealtime();

        synchronized (trigger) {
            trigger.lastInterval = continuous ? longPressDelayMs : LONG_PRESS_DURATION_MS;
            // null 防抖: 连续 N 帧 null 才认为松手
            if (rawValue == null) {
                trigger.releaseCount++;
                // When the state is already IDLE the counter keeps growing and nothing changes;
                // any non-null reading clears it. For example, four nulls followed by a value keep
                // a TRIGGERED hold alive.
                if (trigger.releaseCount >= NULL_DEBOUNCE_FRAMES && trigger.state != GestureState.IDLE) {
                    trigger.state = GestureState.IDLE;
                    trigger.touchCount = 0;
                    trigger.cycleCount = 0;
                    trigger.releaseCount = 0;
                }
                return;
            }
            // 有效值：重置松手计数
            trigger.releaseCount = 0;

            switch (trigger.state) {
                case IDLE:
                    // 检测按下
                    if (rawValue < trigger.pressThreshold) {
                        trigger.state = GestureState.TOUCHING;
                        trigger.touchCount = 1;
                    }
                    break;
                case TOUCHING:
                    // 检测长按
                    if (rawValue < trigger.pressThreshold) {
                        // 二次确认（防抖）
                        if (++trigger.touchCount >= 2) {
                            trigger.state = GestureState.TRIGGERED;
                            trigger.lastTriggerTime = currentTime;  // 第一次就记录时间，确保满足间隔
                            trigger.triggerCount++;
                            trigger.cycleCount = 1;
                            trigger.listener.onTrigger();
                        }
                    } else {
                        // 松手，重置
                        trigger.state = GestureState.IDLE;
                        trigger.touchCount = 0;
                    }
                    break;
                case TRIGGERED:
                    // 长按时间间隔重复触发；continuous=false 时固定使用默认时长
                    long interval = continuous ? longPressDelayMs : LONG_PRESS_DURATION_MS;
                    // Example with continuous and a 300 ms delay: after firing at 1000, the first
                    // reading at or after 1300 fires again if it is still below releaseThreshold.
                    // In non-continuous mode the state instead moves to WAIT_RELEASE at 1700
                    // without firing.
                    if (currentTime - trigger.lastTriggerTime >= interval) {
                        if (continuous) {
                            // continuous=true: 每 longPressDelayMs 重复一次
                            if (rawValue < trigger.releaseThreshold) {
                                trigger.lastTriggerTime = currentTime;
                                trigger.triggerCount++;
                                trigger.cycleCount++;
                                trigger.listener.onTrigger();
                            } else {
                                // 松手，重置
                                trigger.state = GestureState.IDLE;
                                trigger.touchCount = 0;
                                trigger.cycleCount = 0;
                            }
                        } else {
                            // continuous=false: 长按时间到，进入等待松手状态，松手后才能再触发
                            trigger.state = GestureState.WAIT_RELEASE;
                        }
                    }
                    // 未到间隔时等待下一帧
                    break;
                case WAIT_RELEASE:
                    // continuous=false: 必须松手后才能重新触发
                    if (rawValue >= trigger.releaseThreshold) {
                        // 松手，重置为空闲状态
                        trigger.state = GestureState.IDLE;
                        trigger.touchCount = 0;
                        trigger.cycleCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * 获取已触发次数
     */
    public synchronized int getTriggerCount() {
        return triggerCount;
    }

    /**
     * 获取当前状态
     */
    public synchronized GestureState getState() {
        return state;
    }

    /**
     * 当前长按距下一次触发的进度（0..1）
     */
    public synchronized float getProgress() {
        switch (state) {
            case TOUCHING:
                // touchCount is 1 while TOUCHING, so this yields 0.5.
                return touchCount / 2f;
            case TRIGGERED:
                // Uses the interval recorded by the last update: 350 ms into a 700 ms interval
                // gives 0.5, capped at 1 once overdue.
                return Math.min(1f, (SystemClock.elapsedRealtime() - lastTriggerTime) / (float) lastInterval);
            case WAIT_RELEASE:
                return 1f;
            default:
                return 0f;
        }
    }

    /**
     * 重置状态
     */
    public synchronized void reset() {
        this.state = GestureState.IDLE;
        this.touchCount = 0;
        this.cycleCount = 0;
        this.releaseCount = 0;
        this.lastTriggerTime = 0L;
    }
}
