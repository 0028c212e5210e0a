/*
 * Runs one landmarker pass on a shared MPImage, for use on detect's executors, with mode choosing
 * Face or Pose. The Face branch swallows its own errors and reports null, so a failed Face pass
 * never fails the frame. Pose errors propagate out of call and reach detect's poseFuture.get().
 */
package app.input;

import android.os.SystemClock;
import android.util.Log;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult;
import com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarkerResult;

import stats.FrameStats;

import java.util.List;
import java.util.concurrent.Callable;

/** mode 0：Face 推理，返回 mouthSmileLeft/Right 平均值；其他：Pose 推理，返回第一个人的关键点。 */
public final class LandmarkTask implements Callable {
    public final int mode;
    public final HolisticDetector detector;
    public final MPImage image;

    public LandmarkTask(HolisticDetector detector, MPImage image, int mode) {
        this.mode = mode;
        this.detector = detector;
        this.image = image;
    }

    @Override
    public final Object call() {
        switch (this.mode) {
            case 0: {
                Float smile = null;
                try {
                    long start = SystemClock.elapsedRealtime();
                    // Timing covers only the detect call; faceMs is written even when no
                    // blendshapes come back.
                    FaceLandmarkerResult result = detector.faceLandmarker.detect(image);
                    FrameStats.faceMs = SystemClock.elapsedRealtime() - start;
                    List<List<Category>> blendshapes = result.faceBlendshapes().orElse(null);
                    if (blendshapes != null) {
                        // Only the first face's categories are read, which matches the single face
                        // set in faceOptions.
                        List<Category> categories = blendshapes.isEmpty() ? null : blendshapes.get(0);
                        if (categories != null) {
                            float left = Float.NaN;
                            float right = Float.NaN;
                            for (Category category : categories) {
                                String name = category.categoryName();
                                if ("mouthSmileLeft".equals(name)) {
                                    left = category.score();
                                    continue;
                                }
                                if ("mouthSmileRight".equals(name)) {
                                    right = category.score();
                                }
                            }
                            // Both categories must be present. For example, left 0.6 and right 0.8
                            // give 0.7; if either is missing, smile stays null.
                            if (!Float.isNaN(left) && !Float.isNaN(right)) {
                                smile = (left + right) / 2.0f;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.w("HolisticHelper",
                            "face detect failed: " + e.getClass().getSimpleName() + ": " + e.getMessage());
                }
                return smile;
            }
            default: {
                long start = SystemClock.elapsedRealtime();
                PoseLandmarkerResult result = detector.poseLandmarker.detect(image);
                FrameStats.poseMs = SystemClock.elapsedRealtime() - start;
                List<List<NormalizedLandmark>> landmarks = result.landmarks();
                // An empty result returns null, which detect treats the same as an invisible nose.
                return landmarks.isEmpty() ? null : landmarks.get(0);
            }
        }
    }
}
