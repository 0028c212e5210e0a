/*
 * Result handler for three MainActivity launchers, chosen by kind. Kind 0 takes the
 * multi-permission result map, kind 1 refreshes the active app count and, while the service is
 * running, sends it another start, and any other kind takes a single storage-permission boolean.
 * Camera is the only permission needed to start detection. When it is denied, a dialog offers
 * either a new request or the settings page, through AppSettingsDialogListener.
 */
package app.settings;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.example.noseswipe.MainActivity;
import com.example.noseswipe.service.CameraGestureService;
import com.example.noseswipe.service.ServiceState;

import java.util.Map;

import activity.ActivityResultCallback;

import appcompat.AlertParams;

import dialog.DialogBuilder;

public final class PermissionResultCallback implements ActivityResultCallback {
   public final int kind;
   public final MainActivity activity;

   public PermissionResultCallback(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   public final void onActivityResult(Object obj) {
      MainActivity activity = this.activity;
      switch(this.kind) {
         case 0:
            Map result = (Map)obj;
            // A missing CAMERA entry counts as denied.
            Boolean cameraResult = (Boolean)result.get("android.permission.CAMERA");
            boolean canAskAgain = false;
            boolean cameraGranted = cameraResult != null ? cameraResult : false;
            Log.i("MainActivity", "permission result: " + result);
            if (cameraGranted) {
               // The toast appears only for an explicit false; a missing notifications entry stays
               // silent.
               if (Boolean.FALSE.equals(result.get("android.permission.POST_NOTIFICATIONS"))) {
                  activity.showToast("没给通知权限，通知栏不会显示，但检测照常运行");
               }

               activity.startCameraService();
            } else {
               int sdk = Build.VERSION.SDK_INT;
               // The two permission strings differ, so this test always passes, and each branch
               // below asks the same rationale question for CAMERA.
               if (sdk >= Build.VERSION_CODES.TIRAMISU || !TextUtils.equals("android.permission.POST_NOTIFICATIONS", "android.permission.CAMERA")) {
                  if (sdk >= Build.VERSION_CODES.S_V2) {
                     canAskAgain = activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
                  } else if (sdk == Build.VERSION_CODES.S) {
                     canAskAgain = activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
                  } else {
                     canAskAgain = activity.shouldShowRequestPermissionRationale("android.permission.CAMERA");
                  }
               }

               DialogBuilder builder = new DialogBuilder(activity);
               AlertParams params = builder.params;
               params.title = "没有相机权限，检测启动不了";
               params.message = "这个 App 靠前置摄像头看你的手势，没权限就什么都做不了。\n\n画面只在这台手机上处理，一帧都不会传出去。";
               // canAskAgain chooses both the button text and what the button does: true requests
               // the permission again, and false opens app settings.
               String positiveText = canAskAgain ? "重新授权" : "去设置里打开";
               AppSettingsDialogListener positiveListener = new AppSettingsDialogListener(canAskAgain, activity);
               params.positiveButtonText = positiveText;
               params.positiveButtonListener = positiveListener;
               params.negativeButtonText = "算了";
               params.negativeButtonListener = null;
               builder.create().show();
            }

            return;
         case 1:
            activity.refreshActiveAppCount();
            // The foreground service is started only while ServiceState.running is true.
            if (ServiceState.running) {
               activity.startForegroundService(new Intent(activity, CameraGestureService.class));
            }

            return;
         default:
            // The result is unboxed directly, so a null would throw NullPointerException.
            boolean granted = (Boolean)obj;
            if (granted) {
               activity.saveZanshangImage();
            } else {
               activity.showToast("没有存储权限，无法保存图片");
            }

            return;
      }
   }
}
