/*
 * Runs one of three deferred actions, chosen by kind, with target and arg read differently for
 * each kind. Kind 0 retries camera binding on a CameraGestureService. Kind 1 passes arg as a code
 * to a CodeCallback. Any other kind treats target as a set of capture sessions and arg as an error
 * value.
 */
package app.gesture;

import com.example.noseswipe.service.CameraGestureService;

import java.util.Iterator;
import java.util.LinkedHashSet;

import camerax.CaptureSession;
import camerax.CodeCallback;
import camerax.DeferrableSurface;

public final class DispatchRunnable implements Runnable {

    /**
     * target and arg are fixed at construction, and their types must match kind, or the casts in
     * run throw ClassCastException.
     */
    public final Object target;
    public final int arg;
    public final int kind;

    public DispatchRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = value;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    CameraGestureService cameraGestureService = (CameraGestureService) target;
                    int attempt = arg;
                    // A retry does work only while the camera is still unbound, and it passes the
                    // attempt number into the reason text. Once the camera is bound, a queued
                    // retry returns without calling evaluateCameraState.
                    if (!cameraGestureService.cameraBound) {
                        cameraGestureService.evaluateCameraState("bind retry #" + attempt, true);
                        return;
                    }
                    return;
                }
            case 1:
                ((CodeCallback) target).onCode(arg);
                return;
            default:
                {
                    LinkedHashSet states = (LinkedHashSet) target;
                    int error = arg;
                    Iterator it = states.iterator();
                    while (it.hasNext()) {
                        CaptureSession state = (CaptureSession) it.next();
                        // Only error value 5 closes surfaces; any other value walks the whole set
                        // and does nothing. Sessions are visited in the set's insertion order.
                        if (error == 5) {
                            // Runs under the state lock, and only when the session is open and has
                            // configured surfaces, closing each of them.
                            synchronized (state.stateLock) {
                                if (state.isOpened()) {
                                    if (state.configuredSurfaces != null) {
                                        state.debugLog("Close DeferrableSurfaces for CameraDevice error.");
                                        Iterator it2 = state.configuredSurfaces.iterator();
                                        while (it2.hasNext()) {
                                            DeferrableSurface ds = (DeferrableSurface) it2.next();
                                            ds.close();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }
}
