/* Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker: no model; a
   (255, 255, s) pixel is a face whose mouthSmileLeft and mouthSmileRight blendshapes are s / 255. */
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.components.containers.Category;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FaceLandmarker {

    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        options.baseOptions.checkDelegate();
        return new FaceLandmarker();
    }

    public FaceLandmarkerResult detect(MPImage image) {
        int s = image.faceMarker();
        if (s < 0) return new FaceLandmarkerResult(Collections.emptyList());
        float smile = s / 255f;
        // Only these two blendshapes are filled, with no face landmarks, where MediaPipe gives 52
        // blendshapes per face along with its landmarks.
        return new FaceLandmarkerResult(Collections.singletonList(
                Arrays.asList(new Category("mouthSmileLeft", smile), new Category("mouthSmileRight", smile))));
    }

    public void close() {
        // No model is held.
    }

    public static class FaceLandmarkerOptions {
        public final BaseOptions baseOptions;

        FaceLandmarkerOptions(BaseOptions baseOptions) {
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

            public Builder setNumFaces(int n) {
                return this;
            }

            public Builder setOutputFaceBlendshapes(boolean on) {
                return this;
            }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(baseOptions);
            }
        }
    }
}
