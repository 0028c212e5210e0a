/*
 * Button handler for dialogs on two screens, with behaviour chosen by kind. Kind 0 opens
 * accessibility settings and shows a hint toast, kind 1 goes on to the permission request, and any
 * other kind resets the app picker's checkboxes to the saved or default selection. The activity is
 * cast according to kind, so kinds 0 and 1 need a MainActivity and every other kind needs an
 * AppPickerActivity, or a ClassCastException follows.
 */
package app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.example.noseswipe.AppPickerActivity;
import com.example.noseswipe.MainActivity;

import java.util.ArrayList;
import java.util.Set;

import app.input.AppPackageLists;

import appcompat.AppCompatActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import ui.AppListItem;

public final class DialogClickListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final AppCompatActivity activity;

   public final void onClick(DialogInterface dialogInterface, int which) {
      AppCompatActivity target = this.activity;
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
         // Restores the picker to the stored selection, overwriting any toggles the user has made
         // since.
         default: {
            AppPickerActivity appPickerActivity = (AppPickerActivity)target;
            SharedPreferences prefs = appPickerActivity.getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE);
            Set defaultApps;
            // Without a stored selection, the video package list is used. A null stored set falls
            // back to the empty set.
            if (!prefs.contains("active_app_packages")) {
               defaultApps = AppPackageLists.videoPackages;
            } else {
               Set emptySet = SetsKt.emptySet();
               Set<String> storedApps = prefs.getStringSet("active_app_packages", emptySet);
               defaultApps = storedApps != null ? CollectionsKt.toSet(storedApps) : emptySet;
            }

            ArrayList<AppListItem> allApps = appPickerActivity.items;

            // Every item is assigned, so items missing from the chosen set are cleared and not
            // left as they were; e.g. with a stored set of {a}, items a and b end as true and
            // false.
            for(AppListItem entry : allApps) {
               entry.selected = defaultApps.contains(entry.packageName);
            }

            // Runs once, after all selections are updated, rather than once per item.
            appPickerActivity.applyFilter();
            return;
         }
      }

   }

   public DialogClickListener(AppCompatActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }
}
