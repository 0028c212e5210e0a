/* Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.poselandmarker.PoseLandmarker: no model; one pose
   (33 landmarks) from the (255, i, 0) colour markers when any is in the image. */
package com.google.mediapipe.tasks.vision.poselandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.Collections;
import java.util.List;

public class PoseLandmarker {

    public static PoseLandmarker createFromOptions(Context context, PoseLandmarkerOptions options) {
        options.baseOptions.checkDelegate();
        return new PoseLandmarker();
    }

    public PoseLandmarkerResult detect(MPImage image) {
        List<NormalizedLandmark> pose = image.markers(255, 0, 33);
        // At most one pose, whatever setNumPoses asked for, with no world landmarks or
        // segmentation masks; a marker missing from the image gives (0, 0) with visibility 0.
        return new PoseLandmarkerResult(pose == null ? Collections.emptyList() : Collections.singletonList(pose));
    }

    public void close() {
        // No model is held.
    }

    public static class PoseLandmarkerOptions {
        public final BaseOptions baseOptions;

        PoseLandmarkerOptions(BaseOptions baseOptions) {
            this.baseOptions = baseOptions;
        }

        public static Builder builder() {
            return new Builder();
        }

        /** Only the base options matter to the stand-in; the other settings are taken and ignored. */
        public static class Builder {
            private BaseOptions baseOptions;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                this.baseOptions = baseOptions;
                return this;
            }

            public Builder setRunningMode(RunningMode mode) {
                return this;
            }

            public Builder setNumPoses(int n) {
                return this;
            }

            public Builder setMinPoseDetectionConfidence(float v) {
                return this;
            }

            public Builder setMinPosePresenceConfidence(float v) {
                return this;
            }

            public Builder setMinTrackingConfidence(float v) {
                return this;
            }

            public PoseLandmarkerOptions build() {
                return new PoseLandmarkerOptions(baseOptions);
            }
        }
    }
}
