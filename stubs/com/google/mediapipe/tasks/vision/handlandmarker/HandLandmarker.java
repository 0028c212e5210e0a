/* Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarker: no model; one hand
   (21 landmarks) from the (0, i, 255) colour markers when any is in the image. */
package com.google.mediapipe.tasks.vision.handlandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.Collections;
import java.util.List;

public class HandLandmarker {

    public static HandLandmarker createFromOptions(Context context, HandLandmarkerOptions options) {
        options.baseOptions.checkDelegate();
        return new HandLandmarker();
    }

    public HandLandmarkerResult detect(MPImage image) {
        List<NormalizedLandmark> hand = image.markers(0, 255, 21);
        // At most one hand, whatever setNumHands asked for, with no handedness or world landmarks;
        // a marker missing from the image gives (0, 0) with visibility 0 instead of a model
        // estimate.
        return new HandLandmarkerResult(hand == null ? Collections.emptyList() : Collections.singletonList(hand));
    }

    public void close() {
        // No model is held.
    }

    public static class HandLandmarkerOptions {
        public final BaseOptions baseOptions;

        HandLandmarkerOptions(BaseOptions baseOptions) {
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

            public Builder setNumHands(int n) {
                return this;
            }

            public Builder setMinHandDetectionConfidence(float v) {
                return this;
            }

            public Builder setMinHandPresenceConfidence(float v) {
                return this;
            }

            public Builder setMinTrackingConfidence(float v) {
                return this;
            }

            public HandLandmarkerOptions build() {
                return new HandLandmarkerOptions(baseOptions);
            }
        }
    }
}
