/*
 * Maps seek bar progress to a threshold of 0.3 plus 0.05 per step. The value is shown live while
 * the bar moves, but is sent to onChanged and logged only when a touch drag ends.
 */
package app.settings;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;

import com.example.noseswipe.MainActivity;

public final class SensitivitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
   public final TextView valueText;
   public final MainActivity activity;
   public final Function1 onChanged;

   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // E.g. progress 4 shows 0.3 + 0.2 = 0.5. This runs on every progress change, including ones
      // made in code, which never reach onChanged.
      this.valueText.setText(MainActivity.formatThreshold(progress * 0.05F + 0.3F));
   }

   public final void onStartTrackingTouch(SeekBar bar) {
   }

   public final void onStopTrackingTouch(SeekBar bar) {
      // A null bar is treated as progress 0, giving the minimum threshold of 0.3.
      int progress = bar != null ? bar.getProgress() : 0;
      float threshold = progress * 0.05F + 0.3F;
      this.onChanged.invoke(threshold);
      Log.i("MainActivity", "sensitivity -> " + MainActivity.formatThreshold(threshold));
   }

   public SensitivitySeekBarListener(TextView valueText, MainActivity activity, Function1 onChanged) {
      this.valueText = valueText;
      this.activity = activity;
      this.onChanged = onChanged;
   }
}
