package app.settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.noseswipe.MainActivity;

public final class LifecycleStateListener implements LifecycleEventObserver {
   public final int kind;
   public final Object target;

   /**
    * kind 0 refreshes status on each resume. Other kinds keep tracker.e true from ON_START to
    * ON_STOP, and all other events leave it unchanged.
    */
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            MainActivity activity = (MainActivity)target;
            if (event == Lifecycle.Event.ON_RESUME) {
               activity.refreshDetectionStatus(true);
            }
            return;
         default:
            l.u_2 tracker = (l.u_2)target;
            if (event == Lifecycle.Event.ON_START) {
               tracker.e = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
               tracker.e = false;
            }
      }
   }

   public LifecycleStateListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
