/*
 * Saves one switch's state to the nose_swipe_settings preferences, picked by kind: 0 writes
 * continuous_mode, 1 writes auto_stop_enabled, and any other kind writes smile_enabled. Each case
 * logs ON or OFF. The auto stop and smile cases then ask MainActivity to update the related UI,
 * after the preference has been written.
 */
package app.settings;

import android.content.Context;
import android.util.Log;
import android.widget.CompoundButton;

import com.example.noseswipe.MainActivity;

public final class SwitchToggleListener implements CompoundButton.OnCheckedChangeListener {
   public final int kind;
   public final MainActivity activity;

   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // state starts as OFF and becomes ON only when the switch is checked.
      String state = "OFF";
      MainActivity activity = this.activity;
      switch(this.kind) {
         case 0:
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            activity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).edit().putBoolean("continuous_mode", checked).apply();
            if (checked) {
               state = "ON";
            }

            Log.i("MainActivity", "continuous mode " + state);
            return;
         case 1:
            activity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).edit().putBoolean("auto_stop_enabled", checked).apply();
            if (checked) {
               state = "ON";
            }

            Log.i("MainActivity", "auto stop " + state);
            activity.updateAutoStopUi();
            return;
         default:
            activity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).edit().putBoolean("smile_enabled", checked).apply();
            if (checked) {
               state = "ON";
            }

            Log.i("MainActivity", "smile like " + state);
            activity.updateSmileUi();
      }
   }

   public SwitchToggleListener(MainActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
