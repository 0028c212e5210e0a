/*
 * Exercises the app picker end to end under Robolectric. Apps are registered in the shadow
 * PackageManager with launcher intent filters, the activity is started, and the main looper is
 * pumped until the background loader's results arrive. Each test then works only through binding
 * views and adapter rows. It checks the visible list, the summary text and what ends up in the
 * settings preferences.
 */
package com.example.noseswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;

import ui.AppListItem;

@RunWith(RobolectricTestRunner.class)
public class AppPickerActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Mode 0 is MODE_PRIVATE. The assertions read the active_app_packages key from this file, so
     * the activity must save there.
     */
    private final SharedPreferences prefs = context.getSharedPreferences("nose_swipe_settings", 0);

    private void install(String pkg, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".Main");
        // Without the activity and its MAIN/LAUNCHER filter, the loader's launcher query would not
        // return the package, so an installed package alone never shows in the list.
        pm.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            pm.addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private AppPickerActivity open() throws InterruptedException {
        install("tv.danmaku.bili", "Bilibili");
        install("com.tencent.mm", "微信");
        install("org.notes", "Notes");
        return openBare();
    }

    /** Starts the picker and waits for its loader thread to hand the apps to the main thread. */
    private AppPickerActivity openBare() throws InterruptedException {
        AppPickerActivity a = Robolectric.buildActivity(AppPickerActivity.class).setup().get();
        // Waits up to 500 x 10 ms = 5 s. Idling the main looper runs the loader's runOnUiThread
        // post, and non-empty tvEmpty text is taken as the sign that the filter has run.
        for (int i = 0; i < 500 && a.binding.tvEmpty.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return a;
    }

    private List<String> shown(AppPickerActivity a) {
        List<String> labels = new ArrayList<>();
        for (AppListItem item : a.filtered) {
            // A trailing + marks selected items, so one list comparison covers both order and
            // selection.
            labels.add(item.label + (item.selected ? "+" : ""));
        }
        return labels;
    }

    private void tapRow(AppPickerActivity a, int position) {
        // Builds a fresh row with no recycled view and clicks it, which runs the same toggle
        // listener a real tap would.
        a.adapter.getView(position, null, a.binding.listView).performClick();
    }

    @Test
    public void listsAppsSelectsAndSaves() throws Exception {
        AppPickerActivity a = open();
        // Never saved: the video apps are selected; this app itself is not listed.
        assertEquals(Arrays.asList("Bilibili+", "Notes", "微信"), shown(a));
        // Position 2 is the third label in sorted order. Selecting it brings the count to 2, and
        // with no query the summary shows only the selected count.
        tapRow(a, 2);
        assertEquals("已选 2 个", a.binding.tvSummary.getText().toString());
        a.binding.btnSave.performClick();
        // Save writes exactly the selected package names and sets RESULT_OK.
        assertEquals(new HashSet<>(Arrays.asList("tv.danmaku.bili", "com.tencent.mm")),
                prefs.getStringSet("active_app_packages", null));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        a.binding.btnBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void searchFiltersByLabelOrPackage() throws Exception {
        // A saved set replaces the default selection entirely, so no default pick stays checked.
        prefs.edit().putStringSet("active_app_packages", Collections.singleton("org.notes")).apply();
        AppPickerActivity a = open();
        assertEquals(Arrays.asList("Bilibili", "Notes+", "微信"), shown(a));
        // Surrounding spaces are trimmed, and with a query set the summary appends the match count
        // after the selected count.
        a.binding.etSearch.setText(" 微 ");
        assertEquals(Arrays.asList("微信"), shown(a));
        assertEquals("已选 1 个 · 匹配 1 个", a.binding.tvSummary.getText().toString());
        // This string appears only in a package name, so matching covers package names as well as
        // labels.
        a.binding.etSearch.setText("danmaku");
        assertEquals(Arrays.asList("Bilibili"), shown(a));
        a.binding.etSearch.setText("zzz");
        // With no match the list is hidden and the empty text quotes the query.
        assertEquals(View.GONE, a.binding.listView.getVisibility());
        assertEquals(View.VISIBLE, a.binding.tvEmpty.getVisibility());
        assertEquals("没有匹配「zzz」的应用", a.binding.tvEmpty.getText().toString());
    }

    @Test
    public void noAppsInstalledSaysSo() throws Exception {
        // With nothing installed, the empty text differs from the no-match text, so the two cases
        // read differently.
        AppPickerActivity a = openBare();
        assertTrue(a.items.isEmpty());
        assertEquals("没有找到已安装的应用", a.binding.tvEmpty.getText().toString());
    }

    @Test
    public void selectNoneAsksFirst() throws Exception {
        prefs.edit().putStringSet("active_app_packages", Collections.singleton("com.tencent.mm")).apply();
        AppPickerActivity a = open();
        // Select none does not apply at once: it shows a dialog, and cancelling leaves both the
        // list and the saved set as they were.
        a.binding.btnSelectNone.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Bilibili", "Notes", "微信+"), shown(a));
        assertEquals(Collections.singleton("com.tencent.mm"), prefs.getStringSet("active_app_packages", null));

        a.binding.btnSelectNone.performClick();
        // Confirming saves an empty set, sets RESULT_OK and keeps the picker open, with the
        // summary at 0.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(prefs.getStringSet("active_app_packages", null).isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("已选 0 个", a.binding.tvSummary.getText().toString());
        assertFalse(a.isFinishing());
    }
}
