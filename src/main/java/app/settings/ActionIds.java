/*
 * Immutable value holder for four int radio button ids, one per direction, compared and hashed on
 * all four fields. DirectionChangeListener matches a checked id against these fields to choose a
 * SwipeAction.
 */
package app.settings;

public final class ActionIds {
   public final int up;
   public final int down;
   public final int left;
   public final int right;

   /**
    * Fields are compared in the order up, down, left, right, and the first mismatch returns false;
    * null or any object that isn't an ActionIds is unequal.
    */
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionIds)) {
         return false;
      } else {
         ActionIds ids = (ActionIds)other;
         if (this.up != ids.up) {
            return false;
         } else if (this.down != ids.down) {
            return false;
         } else if (this.left != ids.left) {
            return false;
         } else {
            return this.right == ids.right;
         }
      }
   }

   public final int hashCode() {
      // Folds the fields in the same order as equals with multiplier 31, so equal objects hash
      // equal; e.g. (1,2,3,4) gives 31, then 1023, then 31806, then 31810.
      int result = Integer.hashCode(this.up) * 31;
      result = (Integer.hashCode(this.down) + result) * 31;
      result = (Integer.hashCode(this.left) + result) * 31;
      return Integer.hashCode(this.right) + result;
   }

   public final String toString() {
      return "ActionIds(up=" + this.up + ", down=" + this.down + ", left=" + this.left + ", right=" + this.right + ")";
   }

   public ActionIds(int up, int down, int left, int right) {
      this.up = up;
      this.down = down;
      this.left = left;
      this.right = right;
   }
}
