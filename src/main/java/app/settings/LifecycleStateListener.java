/*
 * Lifecycle observer with two uses, chosen by kind: for kind 0 the target is a MainActivity whose
 * detection status is refreshed, and for other kinds it is a StartedTracker whose flag follows the
 * owner's start and stop events.
 */
package app.settings;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.example.noseswipe.MainActivity;

import lifecycle.StartedTracker;

public final class LifecycleStateListener implements LifecycleEventObserver {
   public final int kind;
   public final Object target;

   /**
    * kind 0 refreshes status on each resume. Other kinds keep tracker.started true from ON_START to
    * ON_STOP, and all other events leave it unchanged.
    */
   public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
      Object target = this.target;
      switch(this.kind) {
         case 0:
            // The target is cast according to kind, so a target of the other type throws
            // ClassCastException at the first event.
            MainActivity activity = (MainActivity)target;
            if (event == Lifecycle.Event.ON_RESUME) {
               activity.refreshDetectionStatus(true);
            }
            return;
         default:
            StartedTracker tracker = (StartedTracker)target;
            if (event == Lifecycle.Event.ON_START) {
               tracker.started = true;
            } else if (event == Lifecycle.Event.ON_STOP) {
               tracker.started = false;
            }
      }
   }

   public LifecycleStateListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
