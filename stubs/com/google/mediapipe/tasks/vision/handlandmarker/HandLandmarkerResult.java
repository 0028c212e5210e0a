/* Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.handlandmarker.HandLandmarkerResult. */
package com.google.mediapipe.tasks.vision.handlandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;

/**
 * Gives only landmarks(); MediaPipe's also has worldLandmarks, handedness, timestampMs.
 */
public class HandLandmarkerResult {
    private final List<List<NormalizedLandmark>> landmarks;

    public HandLandmarkerResult(List<List<NormalizedLandmark>> landmarks) {
        this.landmarks = landmarks;
    }

    public List<List<NormalizedLandmark>> landmarks() {
        return landmarks;
    }
}
