package app.settings;

import android.util.Log;
import android.widget.RadioGroup;

import app.gesture.SwipeDirection;

public final class DirectionChangeListener implements RadioGroup.OnCheckedChangeListener {
   public final ActionIds ids;
   public final l1.l_2 onChanged;
   public final String label;

   /**
    * Any ID matching none of down, right or left becomes UP, including -1 when the group is
    * cleared. If ids share a value, down is checked first and wins.
    */
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      SwipeDirection direction;
      if (checkedId == this.ids.down) {
         direction = SwipeDirection.DOWN;
      } else if (checkedId == this.ids.right) {
         direction = SwipeDirection.RIGHT;
      } else if (checkedId == this.ids.left) {
         direction = SwipeDirection.LEFT;
      } else {
         direction = SwipeDirection.UP;
      }

      this.onChanged.c(direction);
      Log.i("MainActivity", this.label + " 方向 -> " + direction.displayName);
   }

   public DirectionChangeListener(ActionIds ids, l1.l_2 onChanged, String label) {
      this.ids = ids;
      this.onChanged = onChanged;
      this.label = label;
   }
}
