/*
 * Turns a checked radio button id into a SwipeAction using the ids in ActionIds, passes it to the
 * onChanged callback, and logs it with the label.
 */
package app.settings;

import android.util.Log;
import android.widget.RadioGroup;

import app.gesture.SwipeAction;

import kotlin.jvm.functions.Function1;

public final class DirectionChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final ActionIds ids;
   public final Function1 onChanged;
   public final String label;

   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      SwipeAction direction;
      // The checks run down, right, left. Any other id, whether ids.up or an id matching none of
      // the four (such as -1 from a cleared group), maps to UP.
      if (checkedId == this.ids.down) {
         direction = SwipeAction.DOWN;
      } else if (checkedId == this.ids.right) {
         direction = SwipeAction.RIGHT;
      } else if (checkedId == this.ids.left) {
         direction = SwipeAction.LEFT;
      } else {
         direction = SwipeAction.UP;
      }

      this.onChanged.invoke(direction);
      Log.i("MainActivity", this.label + " 方向 -> " + direction.label);
   }

   public DirectionChangeListener(ActionIds ids, Function1 onChanged, String label) {
      this.ids = ids;
      this.onChanged = onChanged;
      this.label = label;
   }
}
