/*
 * Runs a Hand pass on the Hand executor, keeping only hands whose index tip is visible enough.
 */
package app.input;

import com.google.mediapipe.framework.image.MPImage;

import java.util.concurrent.Callable;

public final class HandDetectTask implements Callable {
    public final HolisticDetector detector;
    public final MPImage image;
    public final boolean highSensitivity;

    public HandDetectTask(HolisticDetector detector, MPImage image, boolean highSensitivity) {
        this.detector = detector;
        this.image = image;
        this.highSensitivity = highSensitivity;
    }

    @Override
    public final Object call() {
        // High sensitivity lowers the tip-visibility cut from 0.5 to 0.2; detect uses the same
        // mapping when it runs Hand synchronously.
        return detector.detectHands(image, highSensitivity ? 0.2f : 0.5f);
    }
}
