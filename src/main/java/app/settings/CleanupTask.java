package app.settings;

import com.example.noseswipe.GuideActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import fragment.BackStackRecord;
import fragment.FragmentManager;

import kotlin.jvm.functions.Function0;

/**
 * Runs one of two cleanups chosen by kind. The target's type must match kind, because run() casts
 * it without checking.
 */
public final class CleanupTask {
   public Function0 callback;
   // 0: owned by the guide screen, 1: owned by a fragment manager
   public int kind;
   public Object target;
   public boolean enabled;
   public final CopyOnWriteArrayList cancellables;

   /**
    * The enabled flag comes from the caller, and cancellables always starts empty.
    */
   public CleanupTask(boolean enabled) {
      this.enabled = enabled;
      this.cancellables = new CopyOnWriteArrayList<>();
   }

   public CleanupTask(GuideActivity guideActivity) {
      this(true);
      this.kind = 0;
      this.target = guideActivity;
   }

   public CleanupTask(FragmentManager fragmentManager) {
      this(false);
      this.kind = 1;
      this.target = fragmentManager;
   }

   /**
    * kind 0 finishes the guide screen. Every other kind casts target to FragmentManager, so a
    * target of the wrong type throws ClassCastException.
    */
   public final void run() {
      Object obj = this.target;
      switch(this.kind) {
         case 0:
            GuideActivity guideActivity = (GuideActivity)obj;
            guideActivity.finish();
            return;
         default:
            FragmentManager fragmentManager = (FragmentManager)obj;
            fragmentManager.execPendingActions(true);
            if (fragmentManager.backCallback.enabled) {
               fragmentManager.execPendingActions(false);
               fragmentManager.ensureExecReady(true);
               ArrayList records = fragmentManager.tmpRecords;
               ArrayList isRecordPop = fragmentManager.tmpIsPop;
               int popId = -1;
               ArrayList arrayList = fragmentManager.backStack;
               // popId stays -1 when the back stack is null or empty, so nothing is moved and
               // executeOps is not called.
               if (arrayList != null && !arrayList.isEmpty()) {
                  popId = fragmentManager.backStack.size() - 1;
               }
               if (popId >= 0) {
                  // popId is size - 1, so only the last back stack entry is moved into records,
                  // with true in isRecordPop. With size 3, only index 2 moves.
                  for(int index = fragmentManager.backStack.size() - 1; index >= popId; --index) {
                     records.add((BackStackRecord)fragmentManager.backStack.remove(index));
                     isRecordPop.add(true);
                  }

                  fragmentManager.executingActions = true;

                  try {
                     fragmentManager.executeOps(fragmentManager.tmpRecords, fragmentManager.tmpIsPop);
                  } finally {
                     fragmentManager.cleanupExec();
                  }
               }

               fragmentManager.updateBackCallback();
               fragmentManager.fragmentStore.active.values().removeAll(Collections.singleton((Object)null));
            } else {
               fragmentManager.backDispatcher.onBackPressed();
            }
      }

   }
}
