package app.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.noseswipe.AppPickerActivity;
import com.example.noseswipe.MainActivity;

import java.util.ArrayList;
import java.util.Set;

import app.input.AppPackageLists;

/**
 * kinds 0 and 1 need a MainActivity target and other kinds need an AppPickerActivity; a mismatch
 * throws ClassCastException.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final g.j_2 activity;

   public final void onClick(DialogInterface dialogInterface, int which) {
      g.j_2 target = this.activity;
      switch(this.kind) {
         case 0: {
            MainActivity mainActivity = (MainActivity)target;
            mainActivity.startActivity(new Intent("android.settings.ACCESSIBILITY_SETTINGS"));
            mainActivity.showToast("开启后回到本页，再点「启动检测服务」");
            return;
         }
         case 1: {
            MainActivity mainActivity = (MainActivity)target;
            mainActivity.requestRequiredPermissions();
            return;
         }
         default: {
            AppPickerActivity appPickerActivity = (AppPickerActivity)target;
            SharedPreferences prefs = appPickerActivity.getSharedPreferences("nose_swipe_settings", 0);
            Set defaultApps;
            // Without a stored selection, the video package list is used. A null stored set falls
            // back to e1.r_2.a.
            if (!prefs.contains("active_app_packages")) {
               defaultApps = AppPackageLists.videoPackages;
            } else {
               Set emptySet = e1.r_2.a;
               Set<String> storedApps = prefs.getStringSet("active_app_packages", emptySet);
               defaultApps = storedApps != null ? e1.h.K(storedApps) : emptySet;
            }

            ArrayList<AppEntry> allApps = appPickerActivity.allApps;

            // Every entry is overwritten, so apps outside the set are switched off before the list
            // is re-filtered.
            for(AppEntry entry : allApps) {
               entry.enabled = defaultApps.contains(entry.packageName);
            }

            appPickerActivity.applyFilter();
            return;
         }
      }

   }

   public DialogClickListener(g.j_2 activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
