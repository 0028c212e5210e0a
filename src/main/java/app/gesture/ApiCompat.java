/*
 * Thin static wrappers around building WindowInsets, setting system and stable insets, and calling
 * startForeground on the camera gesture service, so callers reach these framework calls through
 * one class.
 */
package app.gesture;

import android.app.Notification;
import android.graphics.Insets;
import android.view.WindowInsets;

import com.example.noseswipe.service.CameraGestureService;

public abstract class ApiCompat {
    public static WindowInsets.Builder createInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static WindowInsets.Builder copyInsetsBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    /**
     * Always posts the notification under the fixed id 1001; the foreground service type is passed
     * straight through unchanged.
     */
    public static void startForeground(CameraGestureService cameraGestureService, Notification notification, int foregroundServiceType) {
        cameraGestureService.startForeground(1001, notification, foregroundServiceType);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
