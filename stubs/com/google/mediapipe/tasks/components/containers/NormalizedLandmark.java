/* Stand-in for MediaPipe's com.google.mediapipe.tasks.components.containers.NormalizedLandmark. */
package com.google.mediapipe.tasks.components.containers;

import java.util.Optional;

public class NormalizedLandmark {
    private final float x;
    private final float y;
    private final float visibility;

    public NormalizedLandmark(float x, float y, float visibility) {
        this.x = x;
        this.y = y;
        this.visibility = visibility;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public Optional<Float> visibility() {
        // Always present here, whereas MediaPipe gives an empty Optional when the model yields no
        // visibility.
        return Optional.of(visibility);
    }
}
