/*
 * Long-press handler for the tip dialog's image. It calls saveZanshangImage, but below Android 10
 * it first requests WRITE_EXTERNAL_STORAGE when that permission has not been granted.
 */
package app.settings;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.example.noseswipe.MainActivity;

public final class StorageLongClickListener implements View.OnLongClickListener {
   public final MainActivity activity;

   public final boolean onLongClick(View view) {
      MainActivity activity = this.activity;
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
         activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
      } else {
         activity.saveZanshangImage();
      }

      // Returning true consumes the long press, so no click is delivered after it.
      return true;
   }

   public StorageLongClickListener(MainActivity activity) {
      this.activity = activity;
   }
}
