/*
 * Builds the picker's app list off the main thread by asking PackageManager for every activity
 * answering the MAIN/LAUNCHER intent. It then hands the result to the main thread, which appends
 * it to activity.items and refilters. selectedPackages sets each item's initial check.
 */
package ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.example.noseswipe.AppPickerActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/** Loads the launchable apps but selfPackage, one item per package, selected when in the given set. */
public final class AppLoadTask implements Runnable {
    public final AppPickerActivity activity;
    public final String selfPackage;
    public final Set selectedPackages;
    public final int kind;

    public AppLoadTask(AppPickerActivity activity, String selfPackage, Set selectedPackages, int kind) {
        this.activity = activity;
        this.selfPackage = selfPackage;
        this.selectedPackages = selectedPackages;
        this.kind = kind;
    }

    @Override
    public void run() {
        PackageManager pm = activity.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ArrayList<AppListItem> loaded = new ArrayList<>();
        HashSet<String> seen = new HashSet<>();
        // One package can own several launcher activities. seen.add returns false after the first
        // one, so only the first activity's label is kept.
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String packageName = info.activityInfo.packageName;
            if (!packageName.equals(selfPackage) && seen.add(packageName)) {
                loaded.add(new AppListItem(info.loadLabel(pm).toString(), packageName,
                        selectedPackages.contains(packageName)));
            }
        }
        // Skips handing over results once the activity is destroyed. The check runs once, before
        // posting.
        if (activity.destroyed) {
            return;
        }
        // items is changed only on the main thread, where applyFilter and the adapter read the
        // lists.
        activity.runOnUiThread(() -> {
            activity.items.addAll(loaded);
            activity.applyFilter();
        });
    }
}
