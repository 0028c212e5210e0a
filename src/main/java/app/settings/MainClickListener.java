/*
 * Click handler for the main screen's buttons, dispatching on kind. Kind 0 toggles the stored
 * theme, 1 calls saveZanshangImage behind a storage check on older Android, 2 and 3 open system
 * settings, 4 starts or stops detection, 5 to 7 open other screens, and any other kind shows the
 * tip dialog. Permission and picker work is handed to MainActivity's launchers and methods, and
 * the start-detection warning dialog continues in DialogClickListener.
 */
package app.settings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.noseswipe.AppPickerActivity;
import com.example.noseswipe.DebugActivity;
import com.example.noseswipe.GuideActivity;
import com.example.noseswipe.MainActivity;
import com.example.noseswipe.R;
import com.example.noseswipe.service.CameraGestureService;
import com.example.noseswipe.service.ServiceState;

import appcompat.AlertParams;
import appcompat.AppCompatDelegate;

import dialog.DialogBuilder;

import views.ViewUtils;

public final class MainClickListener implements View.OnClickListener {
   public final int kind;
   public final MainActivity activity;

   public MainClickListener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final void onClick(View view) {
      MainActivity activity = this.activity;
      switch(this.kind) {
         case 0:
            // The stored value defaults to true, so with nothing saved the first tap switches to
            // dark.
            boolean glass = !activity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).getBoolean("glass_theme", true);
            activity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).edit().putBoolean("glass_theme", glass).apply();
            Log.i("MainActivity", "theme -> " + (glass ? "glass" : "dark"));
            // Night mode follows the newly stored value: glass true gives MODE_NIGHT_NO, and false
            // gives MODE_NIGHT_YES.
            AppCompatDelegate.setDefaultNightMode(!glass ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
            return;
         case 1:
            // The write permission is only checked below Android 10 (Q); from Q on, and below Q
            // once granted, the save runs directly. StorageLongClickListener runs the same check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
               activity.storagePermissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
               activity.saveZanshangImage();
            }
            return;
         case 2:
            Intent batteryIntent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");

            try {
               activity.startActivity(batteryIntent);
            } catch (Exception e) {
               Log.w("MainActivity", "open battery settings failed: " + e.getMessage());

               try {
                  activity.startActivity(new Intent("android.settings.SETTINGS"));
               } catch (Throwable ignored) {
                  // no settings screen to fall back to
               }
            }

            return;
         case 3:
            activity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            return;
         case 4:
            // While ServiceState.running is true, this button stops the service. Otherwise it warns
            // first when accessibility is off, offering to open settings or start anyway.
            if (ServiceState.running) {
               activity.stopService(new Intent(activity, CameraGestureService.class));
            } else if (!activity.isAccessibilityServiceEnabled()) {
               DialogBuilder builder = new DialogBuilder(activity);
               AlertParams params = builder.params;
               params.title = "无障碍服务还没开启";
               params.message = "检测可以独立跑起来，但把手势变成「真实的上滑」要靠无障碍服务。\n\n不开的话：相机照常工作、调试页也有数据，摸鼻子却什么都不会发生。";
               // The positive button uses DialogClickListener kind 0 (open accessibility settings)
               // and the negative button uses kind 1 (requestRequiredPermissions). Both kinds cast
               // to MainActivity, which this activity is.
               DialogClickListener openListener = new DialogClickListener(activity, 0);
               params.positiveButtonText = "去开启";
               params.positiveButtonListener = openListener;
               DialogClickListener startAnywayListener = new DialogClickListener(activity, 1);
               params.negativeButtonText = "仍然启动";
               params.negativeButtonListener = startAnywayListener;
               // Cancel has a null listener, so it runs no code of its own.
               params.neutralButtonText = "取消";
               params.neutralButtonListener = null;
               builder.create().show();
            } else {
               // With accessibility already enabled, the permission request starts at once, the
               // same step the "start anyway" button takes.
               activity.requestRequiredPermissions();
            }
            return;
         case 5:
            Intent pickerIntent = new Intent(activity, AppPickerActivity.class);
            activity.appPickerLauncher.launch(pickerIntent);
            return;
         case 6:
            activity.startActivity(new Intent(activity, GuideActivity.class));
            return;
         case 7:
            activity.startActivity(new Intent(activity, DebugActivity.class));
            return;
         default:
            // The views are bound by hand. missingId holds the id being looked up, so if tv_tip is
            // absent the error names tv_tip, and if only iv_tip is absent it names iv_tip.
            View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_tip, null, false);
            int missingId = R.id.tv_tip;
            TextView textView = (TextView)ViewUtils.findChildViewById(dialogView, R.id.tv_tip);
            if (textView != null) {
               missingId = R.id.iv_tip;
               ImageView imageView = (ImageView)ViewUtils.findChildViewById(dialogView, R.id.iv_tip);
               if (imageView != null) {
                  // The inflated root is cast to LinearLayout, so the layout's root must be one.
                  LinearLayout layout = (LinearLayout)dialogView;
                  DialogBuilder builder = new DialogBuilder(activity);
                  AlertParams params = builder.params;
                  params.view = layout;
                  params.positiveButtonText = "知道了";
                  params.positiveButtonListener = null;
                  Dialog dialog = builder.create();
                  Window window = dialog.getWindow();
                  // getWindow can return null, and in that case the default background stays.
                  if (window != null) {
                     window.setBackgroundDrawableResource(R.drawable.bg_tip_dialog);
                  }

                  dialog.show();
                  // The listeners are attached after show. Tapping the text runs kind 1 of this
                  // class, and a long press on the image runs the same storage check through
                  // StorageLongClickListener.
                  textView.setOnClickListener(new MainClickListener(activity, 1));
                  imageView.setOnLongClickListener(new StorageLongClickListener(activity));
                  return;
               }
            }

            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

   }
}
