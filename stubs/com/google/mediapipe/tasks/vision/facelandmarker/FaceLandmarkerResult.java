/* Stand-in for MediaPipe's com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult (blendshapes
   per face). */
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.Category;

import java.util.List;
import java.util.Optional;

public class FaceLandmarkerResult {
    private final List<List<Category>> faceBlendshapes;

    public FaceLandmarkerResult(List<List<Category>> faceBlendshapes) {
        this.faceBlendshapes = faceBlendshapes;
    }

    public Optional<List<List<Category>>> faceBlendshapes() {
        // Always present here, even when blendshape output was turned off, unlike MediaPipe, which
        // then returns an empty Optional.
        return Optional.of(faceBlendshapes);
    }
}
