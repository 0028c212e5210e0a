package app.gesture;

/** The swipe a gesture turns into; label is what the logs and settings show. */
public enum SwipeAction {
    UP("上滑"),
    DOWN("下滑"),
    LEFT("左滑"),
    RIGHT("右滑");

    public final String label;

    SwipeAction(String label) {
        this.label = label;
    }
}
