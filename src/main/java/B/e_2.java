package B;

/** Process-wide state of the detection service. */
public final class e_2 {
    /** True from CameraGestureService.onCreate until its onDestroy. */
    public static volatile boolean f0;
}
