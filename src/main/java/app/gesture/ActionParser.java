package app.gesture;

/** Reads a saved SwipeAction name back. */
public final class ActionParser {
    /** The constant named name, or fallback when name is null or names none. */
    public static SwipeAction parse(String name, SwipeAction fallback) {
        if (name != null) {
            for (SwipeAction action : SwipeAction.values()) {
                if (action.name().equals(name)) {
                    return action;
                }
            }
        }
        return fallback;
    }
}
