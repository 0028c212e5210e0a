/*
 * Click handler for the dialog shown when camera permission is denied. While the system can still
 * show the permission prompt, it asks again; otherwise it opens this app's details page in system
 * settings.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.example.noseswipe.MainActivity;

public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
   public final boolean canAskAgain;
   public final MainActivity activity;

   public final void onClick(DialogInterface dialog, int which) {
      MainActivity activity = this.activity;
      // canAskAgain comes from shouldShowRequestPermissionRationale in PermissionResultCallback,
      // and it also chose the button text, so text and action stay in step.
      if (this.canAskAgain) {
         activity.requestRequiredPermissions();
      } else {
         try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
         } catch (Exception e) {
            Log.w("MainActivity", "open app settings failed: " + e.getMessage());

            try {
               activity.startActivity(new Intent("android.settings.SETTINGS"));
            } catch (Throwable ignored) {
               // no settings screen to fall back to
            }
         }
      }
   }

   public AppSettingsDialogListener(boolean canAskAgain, MainActivity activity) {
      this.canAskAgain = canAskAgain;
      this.activity = activity;
   }
}
