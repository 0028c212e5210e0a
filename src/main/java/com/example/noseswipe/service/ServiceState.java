package com.example.noseswipe.service;

/** Process-wide state of the detection service. */
public final class ServiceState {
    /** True from CameraGestureService.onCreate until its onDestroy. */
    public static volatile boolean running;
}
