package app.settings;

import com.example.noseswipe.GuideActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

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

   public CleanupTask(p0.m_2 fragmentManager) {
      this(false);
      this.kind = 1;
      this.target = fragmentManager;
   }

   /**
    * kind 0 finishes the guide screen. Every other kind casts target to p0.m_2, so a target of the
    * wrong type throws ClassCastException.
    */
   public final void run() {
      Object obj = this.target;
      switch(this.kind) {
         case 0:
            GuideActivity guideActivity = (GuideActivity)obj;
            guideActivity.finish();
            return;
         default:
            p0.m_2 fragmentManager = (p0.m_2)obj;
            fragmentManager.f(true);
            if (fragmentManager.g.a) {
               fragmentManager.f(false);
               fragmentManager.e(true);
               ArrayList records = fragmentManager.B;
               ArrayList isRecordPop = fragmentManager.C;
               int popId = -1;
               ArrayList arrayList = fragmentManager.d;
               // popId stays -1 when d is null or empty, so nothing is moved and j is not called.
               if (arrayList != null && !arrayList.isEmpty()) {
                  popId = fragmentManager.d.size() - 1;
               }
               if (popId >= 0) {
                  // popId is size - 1, so only the last entry of d is moved into records, with
                  // true in isRecordPop. With size 3, only index 2 moves.
                  for(int index = fragmentManager.d.size() - 1; index >= popId; --index) {
                     records.add((p0.a_2)fragmentManager.d.remove(index));
                     isRecordPop.add(true);
                  }

                  fragmentManager.b = true;

                  try {
                     fragmentManager.j(fragmentManager.B, fragmentManager.C);
                  } finally {
                     fragmentManager.a();
                  }
               }

               fragmentManager.k();
               ((HashMap)fragmentManager.c.H).values().removeAll(Collections.singleton((Object)null));
            } else {
               fragmentManager.f.c();
            }
      }

   }
}
