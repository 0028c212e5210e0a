package app.gesture;

import A.W_2;
import A.l_2;

import com.example.noseswipe.service.CameraGestureService;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import r.c0_2;

/**
 * kind picks the target type and what arg means; a mismatched pair throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable {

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
                    // Retries only while the camera is still unbound; if it got bound before this
                    // runs, nothing happens.
                    if (!cameraGestureService.cameraBound) {
                        // arg is the attempt number and is used only in the reason text.
                        cameraGestureService.evaluateCameraState("bind retry #" + attempt, true);
                        return;
                    }
                    return;
                }
            case 1:
                ((l_2) target).a(arg);
                return;
            default:
                {
                    LinkedHashSet states = (LinkedHashSet) target;
                    int error = arg;
                    Iterator it = states.iterator();
                    while (it.hasNext()) {
                        c0_2 state = (c0_2) it.next();
                        // Only error 5 acts; any other value walks the set without effect.
                        if (error == 5) {
                            // Runs under state.p, and only when l() is true and q is non-null,
                            // calling a() on each listed surface.
                            synchronized (state.p) {
                                if (state.l()) {
                                    if (state.q != null) {
                                        state.r("Close DeferrableSurfaces for CameraDevice error.");
                                        Iterator it2 = ((List) state.q).iterator();
                                        while (it2.hasNext()) {
                                            W_2 ds = (W_2) it2.next();
                                            ds.a();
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
