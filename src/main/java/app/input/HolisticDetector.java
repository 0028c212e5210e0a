/*
 * Turns one camera bitmap into a per-frame result by fanning a single MPImage out to up to three
 * single-thread executors and joining their futures on the calling thread. The volatile timestamps
 * written during a frame (last hand seen, last hand inference) decide on the next frame whether
 * Hand is prefetched in parallel, run synchronously or skipped, so successive detect calls are
 * coupled through that shared state. The MPImage belongs to detect and is closed in its finally
 * block, which is why each early exit first waits for tasks that might still read it. close sets
 * the closed flag before shutting the executors down, so detect calls that start afterwards return
 * null at once.
 */
package app.input;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import com.google.mediapipe.framework.image.BitmapImageBuilder;
import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.Delegate;
import com.google.mediapipe.tasks.vision.core.RunningMode;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker;
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker;
import com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult;
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker;

import stats.FrameStats;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 三个 MediaPipe 任务（Pose lite + Hand + Face 网格）的封装。
 *
 * 三个任务各占一个单线程池，可并行推理。一帧的流水线：
 *   1) Pose 必跑，鼻子不可见时整帧视为无人；
 *   2) Hand 仅在最近探到过手时与 Pose 并行提交；否则只在高灵敏度、Pose 看到手部关键点
 *      或节流到期时同步补跑；
 *   3) Face 仅在启用时每 3 帧跑一次，输出 mouthSmileLeft/Right 的平均值。
 *
 * 初始化按 [GPU, CPU] 顺序尝试，每档完整建 Hand/Pose/Face 三件套并跑一次空帧预热，
 * 任一步失败即关闭已建的实例并换下一档。
 */
public final class HolisticDetector {

    /**
     * The same tag string is written literally in LandmarkTask's face error log, so both classes
     * log under one tag.
     */
    private static final String TAG = "HolisticHelper";

    /** Pose 中手腕与手指关键点（15-22）的下标。 */
    public static final int[] HAND_INDICES = {
            15, 16,
            17, 18, 19, 20,
            21, 22,
    };

    /** close() 后置位，之后 detect 直接返回 null。 */
    public volatile boolean closed;
    /** 最近一次 Pose 鼻子关键点可见的时间。 */
    public volatile long lastPoseTime;
    /** 最近一次 Hand 真正探到手的时间。 */
    public volatile long lastHandSeenTime;
    /** 最近一次真正跑 handLandmarker 的时间（不管探到与否），用于节流。 */
    public volatile long lastHandInferTime;
    /** 最近一次由双眼与嘴角推算出额头点的时间。 */
    public long lastForeheadTime;
    /** 帧计数，用于 Face 的 1/N 降频。 */
    public long frameCount;

    /** Hand 探到手后多久内（ms）仍与 Pose 并行提交 Hand 推理。 */
    private static final long HAND_TAIL_WINDOW_MS = 400L;
    /** 距上次 Hand 推理超过此间隔（ms）时，即便 Pose 看不到手也跑一次 Hand。 */
    private static final long HAND_THROTTLE_MS = 250L;
    /** 每 N 帧跑一次 Face。 */
    private static final int FACE_SAMPLE_INTERVAL = 3;

    public final Context context;

    /** Pose / Hand / Face 各占一个单线程池，三个推理可并行。 */
    public final ExecutorService poseExecutor;
    /**
     * Each pool has one thread and so runs at most one inference at a time; a no-op submitted
     * behind a task therefore finishes only after that task, which detect relies on when it
     * abandons a frame.
     */
    public final ExecutorService handExecutor;
    public final ExecutorService faceExecutor;

    /**
     * Within one detect call this runs either through a HandDetectTask on handExecutor or
     * synchronously on the caller thread, never both, because the synchronous call happens only
     * when no Hand future was submitted.
     */
    public final HandLandmarker handLandmarker;
    /** Pose lite 模型。 */
    public final PoseLandmarker poseLandmarker;
    /** Face 网格，输出 blendshapes。 */
    public final FaceLandmarker faceLandmarker;
    /** 初始化成功的 delegate。 */
    public final Delegate delegate;

    /** 最近一次推算出的额头点；Pose 本帧拿不到时 1 秒内沿用。 */
    public float lastForeheadX;
    public float lastForeheadY;

    /**
     * Throws IllegalStateException when neither delegate can both create and warm up all three
     * landmarkers.
     */
    public HolisticDetector(Context context) {
        this.context = context;
        poseExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("mp-pose", 0));
        handExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("mp-hand", 0));
        faceExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory("mp-face", 0));

        // These stay null until a delegate passes creation and warmup; the check after the loop
        // turns a loop where every delegate failed into the exception.
        HandLandmarker hand = null;
        PoseLandmarker pose = null;
        FaceLandmarker face = null;
        Delegate chosen = null;
        // GPU is tried first, so CPU instances are built only after GPU fails.
        List<Delegate> delegates = CollectionsKt.listOf(new Delegate[]{Delegate.GPU, Delegate.CPU});
        for (Delegate delegate : delegates) {
            HandLandmarker h = null;
            PoseLandmarker p = null;
            FaceLandmarker f = null;
            try {
                h = HandLandmarker.createFromOptions(context, handOptions(delegate));
                p = PoseLandmarker.createFromOptions(context, poseOptions(delegate));
                f = FaceLandmarker.createFromOptions(context, faceOptions(delegate));

                // 用一张空白小图各跑一次，确认该 delegate 确实可用。
                final int warmupDim = 64;
                // A freshly created 64×64 ARGB_8888 bitmap is enough to drive one real inference
                // per model on the chosen delegate.
                Bitmap black = Bitmap.createBitmap(warmupDim, warmupDim, Bitmap.Config.ARGB_8888);
                try {
                    MPImage warmupImg = new BitmapImageBuilder(black).build();
                    h.detect(warmupImg);
                    p.detect(warmupImg);
                    f.detect(warmupImg);
                } finally {
                    // Recycled in finally so the bitmap is released even when a warmup detect
                    // throws.
                    black.recycle();
                }

                // Fields are set only after all three warmups succeed, so a partly built set never
                // reaches them.
                hand = h; pose = p; face = f; chosen = delegate;
                Log.i(TAG, "landmarkers ready, delegate=" + delegate);
                break;
            } catch (Throwable t) {
                Log.w(TAG, "delegate=" + delegate + " unavailable", t);
                // Each close sits in its own try so that one failing close does not keep the
                // others from running.
                if (h != null) try { h.close(); } catch (Throwable ignored) { }
                if (p != null) try { p.close(); } catch (Throwable ignored) { }
                if (f != null) try { f.close(); } catch (Throwable ignored) { }
            }
        }
        if (hand == null || pose == null || face == null || chosen == null) {
            throw new IllegalStateException("GPU 与 CPU delegate 均初始化失败");
        }
        handLandmarker = hand;
        poseLandmarker = pose;
        faceLandmarker = face;
        this.delegate = chosen;
        // NaN marks "no cached forehead"; with lastForeheadTime still 0 the reuse branch in detect
        // is also skipped.
        lastForeheadX = Float.NaN;
        lastForeheadY = Float.NaN;
    }

    /** 在截止时间前等待 executor 结束；超时只记日志。 */
    public static void awaitDrain(ExecutorService executor, long deadline) {
        // The deadline is shared by the callers. For example, if the pose drain uses 500 of the
        // 800 ms, the hand drain gets at most 300 and the face drain whatever is left; once it has
        // passed, the wait is skipped.
        long remaining = deadline - SystemClock.elapsedRealtime();
        if (remaining <= 0L) {
            return;
        }
        try {
            // awaitTermination returns false on timeout; the caller goes on to close the
            // landmarkers anyway.
            if (!executor.awaitTermination(remaining, TimeUnit.MILLISECONDS)) {
                Log.w(TAG, "infer task still running after drain timeout, closing anyway");
            }
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller can still see it, and stops waiting on
            // this executor.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * IMAGE mode treats each call as an independent still image; with one pose, LandmarkTask's
     * landmarks.get(0) is the only person returned.
     */
    public static PoseLandmarker.PoseLandmarkerOptions poseOptions(Delegate delegate) {
        return PoseLandmarker.PoseLandmarkerOptions.builder()
                .setBaseOptions(BaseOptions.builder()
                        .setModelAssetPath("pose_landmarker_lite.task")
                        .setDelegate(delegate)
                        .build())
                .setRunningMode(RunningMode.IMAGE)
                .setNumPoses(1)
                .setMinPoseDetectionConfidence(0.5f)
                .setMinPosePresenceConfidence(0.5f)
                .setMinTrackingConfidence(0.5f)
                .build();
    }

    /**
     * Up to two hands with loose 0.3 thresholds; detectHands then filters the hands by index-tip
     * visibility.
     */
    public static HandLandmarker.HandLandmarkerOptions handOptions(Delegate delegate) {
        return HandLandmarker.HandLandmarkerOptions.builder()
                .setBaseOptions(BaseOptions.builder()
                        .setModelAssetPath("hand_landmarker.task")
                        .setDelegate(delegate)
                        .build())
                .setRunningMode(RunningMode.IMAGE)
                .setNumHands(2)
                .setMinHandDetectionConfidence(0.3f)
                .setMinHandPresenceConfidence(0.3f)
                .setMinTrackingConfidence(0.3f)
                .build();
    }

    /**
     * Blendshapes are switched on because LandmarkTask reads the mouthSmileLeft/Right categories;
     * no confidence thresholds are set, so the library defaults apply.
     */
    public static FaceLandmarker.FaceLandmarkerOptions faceOptions(Delegate delegate) {
        return FaceLandmarker.FaceLandmarkerOptions.builder()
                .setBaseOptions(BaseOptions.builder()
                        .setModelAssetPath("face_landmarker.task")
                        .setDelegate(delegate)
                        .build())
                .setRunningMode(RunningMode.IMAGE)
                .setNumFaces(1)
                .setOutputFaceBlendshapes(true)
                .build();
    }

    /**
     * The bar of 0.1 is far below the 0.5 used for index 0, so a faint hand still counts. A
     * landmark without a visibility value counts as 0, and an index beyond the list is skipped
     * through getOrNull. For example, if only landmark 19 has visibility 0.15, the result is true.
     */
    public static boolean anyHandVisible(List<NormalizedLandmark> poseLandmarks) {
        for (int idx : HAND_INDICES) {
            NormalizedLandmark lm = CollectionsKt.getOrNull(poseLandmarks, idx);
            if (lm != null && lm.visibility().orElse(0.0f) >= 0.1f) {
                return true;
            }
        }
        return false;
    }

    /** 取下标处可见性不低于 0.5 的关键点，否则 null。 */
    public static NormalizedLandmark visibleLandmark(List<NormalizedLandmark> landmarks, int index) {
        NormalizedLandmark lm = CollectionsKt.getOrNull(landmarks, index);
        if (lm != null && lm.visibility().orElse(0.0f) >= 0.5f) {
            return lm;
        }
        return null;
    }

    /**
     * 先 {@link ExecutorService#shutdownNow()} 中断各线程池，在共享的截止时间内等在途推理结束，
     * 再关闭三个 landmarker。
     */
    public void close() {
        // Set first so that detect calls arriving during shutdown return null instead of
        // submitting.
        closed = true;
        // shutdownNow interrupts running tasks and drops queued ones; a detect already past the
        // closed check gets a RejectedExecutionException on submit, which its catch turns into a
        // null result.
        poseExecutor.shutdownNow();
        handExecutor.shutdownNow();
        faceExecutor.shutdownNow();
        // One deadline shared by all three drains keeps the total wait near 800 ms rather than up
        // to 2400.
        long drainDeadline = SystemClock.elapsedRealtime() + 800L;
        awaitDrain(poseExecutor, drainDeadline);
        awaitDrain(handExecutor, drainDeadline);
        awaitDrain(faceExecutor, drainDeadline);
        // The landmarkers are closed only after the drains, and each close is isolated so a
        // failure does not skip the rest.
        try { handLandmarker.close(); } catch (Exception ignored) { }
        try { poseLandmarker.close(); } catch (Exception ignored) { }
        try { faceLandmarker.close(); } catch (Exception ignored) { }
    }

    /**
     * 返回（食指尖到鼻子距离 / 手尺寸，食指尖到额头距离 / 手尺寸，微笑分）；
     * 关闭后或出错时返回 null。
     */
    public final DetectResult detect(Bitmap bitmap, boolean highSensitivity, boolean faceEnabled) {
        if (closed) {
            return null;
        }

        MPImage mpImage;
        try {
            // A failure here is recorded in FrameStats.lastError and the frame returns null.
            mpImage = new BitmapImageBuilder(bitmap).build();
        } catch (Exception e) {
            Log.w(TAG, "build MPImage failed: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            FrameStats.lastError = e.getMessage();
            return null;
        }

        // Declared outside the try so the catch block can wait on whichever of them was submitted.
        Future<Float> faceFuture = null;
        Future<List<List<NormalizedLandmark>>> handFuture = null;
        try {
            // now is read once before any submission and is used for both the prefetch window and
            // the throttle test.
            long now = SystemClock.elapsedRealtime();
            boolean recentlySeen = (now - lastHandSeenTime) < HAND_TAIL_WINDOW_MS;
            // Pre-increment makes the first frame 1, so Face runs on frames 3, 6, 9 and so on.
            long frame = ++frameCount;

            if (faceEnabled && (frame % FACE_SAMPLE_INTERVAL) == 0) {
                faceFuture = faceExecutor.submit(new LandmarkTask(this, mpImage, 0));
            }
            // Mode 1 selects the Pose branch of LandmarkTask, which returns the first person's
            // landmarks or null.
            Future<List<NormalizedLandmark>> poseFuture = poseExecutor.submit(new LandmarkTask(this, mpImage, 1));
            // Example: with a hand last seen at t=1000, a frame at t=1300 submits Hand in
            // parallel, while one at t=1450 does not and waits for Pose first.
            if (recentlySeen) {
                handFuture = handExecutor.submit(new HandDetectTask(this, mpImage, highSensitivity));
            }

            // Blocks until Pose finishes; a Pose exception arrives here as an ExecutionException
            // and goes to the catch block.
            List<NormalizedLandmark> poseLandmarks = poseFuture.get();
            NormalizedLandmark pose0 = null;
            if (poseLandmarks != null) {
                NormalizedLandmark lm0 = CollectionsKt.getOrNull(poseLandmarks, 0);
                // The landmark counts only at visibility 0.5 or more; a missing visibility value
                // counts as 0.
                if (lm0 != null && lm0.visibility().orElse(0.0f) >= 0.5f) {
                    pose0 = lm0;
                }
            }
            if (pose0 == null) {
                // 鼻子不可见：整帧视为无人，取消尚未开始的 Hand / Face。
                if (handFuture != null) handFuture.cancel(false);
                if (faceFuture != null) faceFuture.cancel(false);
                // cancel(false) leaves a started task running. An empty task queued behind it on the
                // same single-thread pool returns once it ends, so finally does not close mpImage
                // under it.
                if (handFuture != null) {
                    try { handExecutor.submit(() -> { }).get(); } catch (Exception ignored) { }
                }
                if (faceFuture != null) {
                    try { faceExecutor.submit(() -> { }).get(); } catch (Exception ignored) { }
                }
                // No visible nose gives a DetectResult with all three values null, while errors
                // return null itself.
                FrameStats.skippedCount++;
                return new DetectResult(null, null, null);
            }
            // Written only here, on frames where index 0 passes the visibility check.
            lastPoseTime = SystemClock.elapsedRealtime();

            boolean handVisible = anyHandVisible(poseLandmarks);
            // Example: a last Hand inference at t=1000 and now=1260 gives 260 ≥ 250, so Hand is
            // forced even though Pose sees no hand.
            boolean throttleDue = now - lastHandInferTime >= HAND_THROTTLE_MS;
            // Pose-only 快路径：Pose 看不到手且无需补跑 Hand。
            if (!highSensitivity && handFuture == null && !handVisible && !throttleDue) {
                FrameStats.poseOnlyCount++;
                // faceFuture.get() both yields the smile, or null, and makes sure Face is done
                // before finally closes the image.
                return new DetectResult(null, null, faceFuture != null ? faceFuture.get() : null);
            }

            // HandDetectTask returns detectHands' list, which is never null, so null here means no
            // future was submitted.
            List<List<NormalizedLandmark>> hands = handFuture != null ? handFuture.get() : null;
            if (hands == null) {
                // Runs on the caller thread and updates lastHandInferTime, and lastHandSeenTime if
                // anything is detected.
                hands = detectHands(mpImage, highSensitivity ? 0.2f : 0.5f);
            }
            // Only a synchronous run forced by highSensitivity or the throttle can reach this,
            // since Pose flagged none of landmarks 15–22.
            if (handFuture == null && !handVisible && !hands.isEmpty()) {
                FrameStats.falseNegativeCount++;
                Log.w(TAG, "pose hand-gate false-negative: pose saw no hand, handLandmarker did");
            }
            if (hands.isEmpty()) {
                return new DetectResult(null, null, faceFuture != null ? faceFuture.get() : null);
            }

            // 额头点：双眼中点沿「嘴→眼」方向再外推 0.7 倍。
            NormalizedLandmark leftEye = visibleLandmark(poseLandmarks, 2);
            NormalizedLandmark rightEye = visibleLandmark(poseLandmarks, 5);
            NormalizedLandmark mouthLeft = visibleLandmark(poseLandmarks, 9);
            NormalizedLandmark mouthRight = visibleLandmark(poseLandmarks, 10);
            float foreheadX;
            float foreheadY;
            // The estimate is made only when all four landmarks pass the 0.5 bar; otherwise a
            // recent cached value is used.
            if (leftEye != null && rightEye != null && mouthLeft != null && mouthRight != null) {
                float eyeX = (leftEye.x() + rightEye.x()) / 2.0f;
                float eyeY = (leftEye.y() + rightEye.y()) / 2.0f;
                float mouthX = (mouthLeft.x() + mouthRight.x()) / 2.0f;
                float mouthY = (mouthLeft.y() + mouthRight.y()) / 2.0f;
                // Example: an eye midpoint (0.50, 0.40) and a mouth midpoint (0.50, 0.50) give
                // (0.50, 0.40 + (0.40 − 0.50) × 0.7) = (0.50, 0.33).
                foreheadX = (eyeX - mouthX) * 0.7f + eyeX;
                foreheadY = (eyeY - mouthY) * 0.7f + eyeY;
                lastForeheadX = foreheadX;
                lastForeheadY = foreheadY;
                lastForeheadTime = SystemClock.elapsedRealtime();
            } else if (lastForeheadTime > 0L && SystemClock.elapsedRealtime() - lastForeheadTime < 1000L) {
                foreheadX = lastForeheadX;
                foreheadY = lastForeheadY;
            } else {
                foreheadX = Float.NaN;
                foreheadY = Float.NaN;
            }
            // Without a forehead, the second value of the result is null.
            boolean hasForehead = !Float.isNaN(foreheadX);

            // 选「食指尖到鼻子距离 / 手尺寸（腕到中指根）」最小的那只手。
            float bestRatio = Float.NaN;
            float bestDistance = Float.NaN;
            float bestHandSize = Float.NaN;
            float bestForeheadRatio = Float.NaN;
            for (List<NormalizedLandmark> hand : hands) {
                NormalizedLandmark indexTip = CollectionsKt.getOrNull(hand, 8);
                // A hand missing the index tip (8), wrist (0) or middle root (9) is skipped
                // instead of failing the frame.
                if (indexTip == null) continue;
                NormalizedLandmark wrist = CollectionsKt.getOrNull(hand, 0);
                if (wrist == null) continue;
                NormalizedLandmark middleMcp = CollectionsKt.getOrNull(hand, 9);
                if (middleMcp == null) continue;
                float sizeDx = wrist.x() - middleMcp.x();
                float sizeDy = wrist.y() - middleMcp.y();
                float handSize = (float) Math.sqrt(sizeDy * sizeDy + sizeDx * sizeDx);
                // Hands shorter than 0.02 in normalized units are skipped, because dividing by a
                // near-zero size would blow the ratio up.
                if (handSize < 0.02f) continue;
                float noseDx = pose0.x() - indexTip.x();
                float noseDy = pose0.y() - indexTip.y();
                float noseDistance = (float) Math.sqrt(noseDy * noseDy + noseDx * noseDx);
                // Example: nose (0.5, 0.3) and tip (0.5, 0.4) give distance 0.1; wrist (0.5, 0.7)
                // and middle root (0.5, 0.6) give size 0.1; ratio = 1.0.
                float ratio = noseDistance / handSize;
                // A strictly smaller ratio wins, so on a tie the earlier hand is kept; the
                // forehead ratio is always taken from the same hand as bestRatio.
                if (Float.isNaN(bestRatio) || ratio < bestRatio) {
                    if (hasForehead) {
                        float foreheadDx = foreheadX - indexTip.x();
                        float foreheadDy = foreheadY - indexTip.y();
                        bestForeheadRatio = (float) Math.sqrt(foreheadDy * foreheadDy + foreheadDx * foreheadDx) / handSize;
                    } else {
                        bestForeheadRatio = Float.NaN;
                    }
                    bestHandSize = handSize;
                    bestDistance = noseDistance;
                    bestRatio = ratio;
                }
            }
            // Still NaN means every hand was skipped, so only the smile is reported.
            if (Float.isNaN(bestRatio)) {
                return new DetectResult(null, null, faceFuture != null ? faceFuture.get() : null);
            }
            // Raw distance and hand size of the chosen hand, before division, go to FrameStats.
            FrameStats.rawValue = bestDistance;
            FrameStats.handLength = bestHandSize;
            return new DetectResult(Float.valueOf(bestRatio),
                    Float.isNaN(bestForeheadRatio) ? null : Float.valueOf(bestForeheadRatio),
                    faceFuture != null ? faceFuture.get() : null);
        } catch (Exception e) {
            // 等在途任务结束后再关闭 mpImage。
            if (faceFuture != null) {
                try { faceFuture.get(); } catch (Throwable ignored) { }
            }
            if (handFuture != null) {
                try { handFuture.get(); } catch (Throwable ignored) { }
            }
            // After logging, control passes through finally and falls to the final null return.
            Log.w(TAG, "detect failed: " + e.getClass().getSimpleName() + ": " + e.getMessage());
            FrameStats.lastError = e.getMessage();
        } finally {
            // Being in finally, this closes the image on every return inside the try, after the
            // waits above.
            try { mpImage.close(); } catch (Exception ignored) { }
        }
        // Reached only from the catch path, since every other path returns inside the try.
        return null;
    }

    /** 跑一次 Hand，只保留食指尖可见性不低于 minTipVisibility 的手。 */
    public final ArrayList<List<NormalizedLandmark>> detectHands(MPImage mpImage, float minTipVisibility) {
        // Set before inference, so a call that throws still counts toward the 250 ms throttle.
        lastHandInferTime = SystemClock.elapsedRealtime();
        long start = SystemClock.elapsedRealtime();
        HandLandmarkerResult result = handLandmarker.detect(mpImage);
        FrameStats.handMs = SystemClock.elapsedRealtime() - start;
        // Any raw hand updates lastHandSeenTime, even one filtered out below, so the prefetch
        // window can open for hands this method discards.
        if (!result.landmarks().isEmpty()) {
            lastHandSeenTime = SystemClock.elapsedRealtime();
        }
        ArrayList<List<NormalizedLandmark>> hands = new ArrayList<>();
        for (List<NormalizedLandmark> landmarks : result.landmarks()) {
            NormalizedLandmark indexTip = CollectionsKt.getOrNull(landmarks, 8);
            // A missing visibility counts as 1.0 here, unlike the 0 used for Pose, so such hands
            // pass any threshold up to 1.
            if (indexTip != null && indexTip.visibility().orElse(1.0f) >= minTipVisibility) {
                hands.add(landmarks);
            }
        }
        return hands;
    }
}
