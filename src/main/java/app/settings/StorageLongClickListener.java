package app.settings;

import android.os.Build;
import android.view.View;

import com.example.noseswipe.MainActivity;

public final class StorageLongClickListener implements View.OnLongClickListener {
   public final MainActivity activity;

   /**
    * Uses the same permission check as the save button. Returning true consumes the long press, so
    * no click follows it.
    */
   public final boolean onLongClick(View view) {
      MainActivity activity = this.activity;
      if (Build.VERSION.SDK_INT < 29 && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
         activity.batteryLauncher.O("android.permission.WRITE_EXTERNAL_STORAGE");
      } else {
         activity.saveZanshangImage();
      }

      return true;
   }

   public StorageLongClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
