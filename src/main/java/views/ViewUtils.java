/*
 * Supplies a recursive id lookup over a view tree, plus min/max clamps for int, long and float
 * values.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/** View lookup used by the hand-written bindings, and the clamp helpers the settings share. */
public final class ViewUtils {
    /** Depth-first search of root's subtree (root included); null when no view has the id. */
    public static View findChildViewById(View root, int id) {
        // The root is checked before its children, so the first match in pre-order wins when ids
        // repeat. A nested ViewGroup is searched fully before its next sibling.
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findChildViewById(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static int clamp(int value, int min, int max) {
        // There is no check that min <= max: clamp(5, 8, 3) returns 8, because the lower bound is
        // tested first.
        return value < min ? min : value > max ? max : value;
    }

    public static long clamp(long value, long min, long max) {
        return value < min ? min : value > max ? max : value;
    }

    public static float clamp(float value, float min, float max) {
        // A NaN value fails both comparisons and comes back unchanged.
        return value < min ? min : value > max ? max : value;
    }
}
