/*
 * Four constants; no transitions between them are defined here.
 */
package app.input;

/** 手势状态机的状态。 */
public enum GestureState {
    IDLE,
    TOUCHING,
    TRIGGERED,
    WAIT_RELEASE
}
