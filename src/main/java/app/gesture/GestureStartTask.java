/*
 * Runnable that finishes gesture setup by handing a prepared holistic detector and three hold
 * triggers to the camera service and then starting its camera. It clears the service's
 * pending-init flag first, and if the service was destroyed in the meantime it closes the detector
 * and returns without touching the service's detector fields.
 */
package app.gesture;

import app.input.HoldTrigger;
import app.input.HolisticDetector;

import com.example.noseswipe.service.CameraGestureService;

public final class GestureStartTask implements Runnable {

    public final CameraGestureService service;

    public final HolisticDetector detector;

    public final HoldTrigger nose;

    public final HoldTrigger forehead;

    public final HoldTrigger smile;

    public GestureStartTask(CameraGestureService cameraGestureService, HolisticDetector holisticDetector, HoldTrigger noseTrigger, HoldTrigger foreheadTrigger, HoldTrigger smileTrigger) {
        this.service = cameraGestureService;
        this.detector = holisticDetector;
        this.nose = noseTrigger;
        this.forehead = foreheadTrigger;
        this.smile = smileTrigger;
    }

    @Override
    public final void run() {
        // Cleared before the destroyed check, so the flag is reset on both the start and the
        // discard path.
        service.initPending = false;
        // The service went away while the detector was being set up: release it instead of starting.
        if (service.destroyed) {
            try {
                detector.close();
                return;
            } catch (Throwable ignored) {
                return;
            }
        }
        service.holisticDetector = detector;
        service.noseDetector = nose;
        service.foreheadDetector = forehead;
        service.smileDetector = smile;
        service.startCamera();
    }
}
