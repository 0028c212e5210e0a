/*
 * Drives MainActivity through Robolectric against the real preferences file the app reads.
 * Settings written beforehand must show up in the bindings, and changes made through seek bars,
 * switches and radio groups must be saved back. Buttons start settings screens, activities or
 * CameraGestureService depending on permissions, accessibility state and the static
 * ServiceState.running flag. Dialogs, toasts and started intents are read from Robolectric
 * shadows, and launcher results are fed in by calling the callback directly.
 */
package com.example.noseswipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.SeekBar;
import android.widget.TextView;

import appcompat.AppCompatDelegate;

import com.example.noseswipe.service.CameraGestureService;
import com.example.noseswipe.service.ServiceState;
import com.example.noseswipe.service.SwipeAccessibilityService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    /**
     * The same nose_swipe_settings file the app and activity read, so values written here are what
     * they load.
     */
    private SharedPreferences prefs;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("nose_swipe_settings", 0);
    }

    @After
    public void tearDown() {
        // ServiceState.running is static, so a test that sets it true would change the toggle and
        // status behaviour of later tests without this reset.
        ServiceState.running = false;
    }

    private void launch() {
        // setup() runs create, start, resume and layout, so bindings are populated and resume-time
        // status text is already set.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Mimics a finger lifting: it sets the progress, then calls the activity's own listener stop
     * callback taken from the shadow. The saves asserted after each release depend on that
     * callback running.
     */
    private void release(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    }

    private boolean night(MainActivity screen) {
        // Masks uiMode to its night bits, so only UI_MODE_NIGHT_YES counts as night; an undefined
        // night mode reads as day.
        return (screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Test
    public void startShowsSavedSettingsStatusAndTheme() {
        // commit() writes synchronously, so the values are in place before onCreate and launch
        // read them. Only the older swipe_action key is set, and the nose group still shows left,
        // while the forehead group, with no key, shows down.
        prefs.edit().putBoolean("glass_theme", false).putFloat("nose_ratio_threshold", 0.6f)
                .putString("swipe_action", "LEFT").putBoolean("smile_enabled", true).putLong("smile_cooldown_ms", 7000L)
                .putStringSet("active_app_packages", java.util.Collections.singleton("a.b")).commit();
        ((NoseSwipeApp) app).onCreate();
        launch();
        assertTrue(night(activity));
        // The 0.6 threshold is shown with two decimals, and the 7000 ms cooldown is shown in whole
        // seconds.
        assertEquals("0.60", activity.binding.noseValue.getText().toString());
        assertEquals(R.id.rb_nose_left, activity.binding.noseActionGroup.getCheckedRadioButtonId());
        assertEquals(R.id.rb_forehead_down, activity.binding.foreheadActionGroup.getCheckedRadioButtonId());
        assertTrue(activity.binding.smileSwitch.isChecked() && activity.binding.smileCooldownSeek.isEnabled());
        assertEquals("7 秒", activity.binding.smileCooldownLabel.getText().toString());
        assertEquals("自动停止：关闭", activity.binding.autoStopLabel.getText().toString());
        assertEquals("检测服务：未启动", activity.binding.serviceStatus.getText().toString());
        assertEquals("无障碍服务：未开启", activity.binding.accessibilityStatus.getText().toString());
        assertEquals("生效应用：1 个", activity.binding.activeAppCount.getText().toString());
    }

    @Test
    public void themeToggleSwitchesNightModeAndRecolours() {
        // With nothing saved the screen starts in day mode. Each click flips glass_theme and the
        // night mode, and later checks read controller.get() so they see whatever instance the
        // controller holds after the configuration change.
        launch();
        assertFalse(night(activity));
        activity.binding.btnTheme.performClick();
        idle();
        assertFalse(prefs.getBoolean("glass_theme", true));
        // 2 pairs with the night configuration checked next, and 1 with the day configuration
        // after the second click.
        assertEquals(2, AppCompatDelegate.defaultNightMode);
        assertTrue(night(controller.get()));
        controller.get().binding.btnTheme.performClick();
        idle();
        assertFalse(night(controller.get()));
        assertEquals(1, AppCompatDelegate.defaultNightMode);
    }

    @Test
    public void tipDialogSavesImageOrExplainsMissingPermission() {
        launch();
        activity.binding.btnTip.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Clicking the tip text saves the image directly, while a long press on the image asks for
        // storage permission and reports it handled.
        dialog.findViewById(R.id.tv_tip).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.findViewById(R.id.iv_tip).performLongClick());
        // The launcher never delivers a result by itself, so the denied result is handed to its
        // callback by hand; false must give the missing-permission toast.
        activity.storagePermissionLauncher.callback.onActivityResult(false);
        assertEquals("没有存储权限，无法保存图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsButtonsOpenTheirScreens() {
        launch();
        ShadowActivity shadow = shadowOf(activity);
        // With checking on, only intents given a ResolveInfo can start, and only the general
        // settings action is registered. The battery button's recorded start is therefore that
        // action.
        shadowOf(app).checkActivities(true);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("android.settings.SETTINGS"),
                new android.content.pm.ResolveInfo());
        activity.binding.btnBattery.performClick();
        assertEquals("android.settings.SETTINGS", shadow.getNextStartedActivity().getAction());
        // Checking is turned off again so the remaining buttons can start activities with no
        // registered resolver.
        shadowOf(app).checkActivities(false);
        activity.binding.btnAccessibility.performClick();
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadow.getNextStartedActivity().getAction());
        activity.binding.btnGuide.performClick();
        assertEquals(GuideActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        activity.binding.btnDebug.performClick();
        assertEquals(DebugActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startStopDetectionFollowsPermissionsAndStatus() {
        launch();
        activity.binding.btnToggleService.performClick();
        // No accessibility service is enabled yet, so the first click warns. The negative button,
        // not the neutral cancel, goes on to the permission request, which names the camera first.
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("取消", warning.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        warning.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.CAMERA", request.requestedPermissions[0]);

        // Both requested permissions denied: the activity shows a dialog whose positive button
        // opens this app's details settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED });
        AlertDialog denied = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("去设置里打开", denied.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        denied.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());

        // Enabling the accessibility component through the secure setting lets the next click go
        // straight to the permission request, with no warning dialog.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                new ComponentName(app, SwipeAccessibilityService.class).flattenToString());
        activity.binding.btnToggleService.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // Camera granted but the second permission denied: detection still starts, and only a
        // toast reports the denial.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] { PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED });
        assertEquals("没给通知权限，通知栏不会显示，但检测照常运行", ShadowToast.getTextOfLatestToast());
        assertEquals(CameraGestureService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Status labels are refreshed on resume, so pause and resume after setting the static flag
        // show running. With running true, the toggle stops the service instead of starting it.
        ServiceState.running = true;
        controller.pause().resume();
        assertEquals("检测服务：运行中", activity.binding.serviceStatus.getText().toString());
        assertEquals("无障碍服务：已开启", activity.binding.accessibilityStatus.getText().toString());
        activity.binding.btnToggleService.performClick();
        assertEquals(CameraGestureService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void sensitivityAndActionsAreSavedClamped() {
        launch();
        // Progress maps to tenths here: 6 gives 0.60, shown and saved.
        release(activity.binding.noseSeek, 6);
        assertEquals("0.60", activity.binding.noseValue.getText().toString());
        assertEquals(0.6f, prefs.getFloat("nose_ratio_threshold", 0f), 1e-4f);
        // Progress 12 would be 1.2 but is saved as 0.9, the upper clamp the test name refers to.
        release(activity.binding.foreheadSeek, 12);
        assertEquals(0.9f, prefs.getFloat("forehead_ratio_threshold", 0f), 1e-4f);
        // Checking a radio button saves at once under the per-gesture keys, not under the older
        // swipe_action key.
        activity.binding.noseActionGroup.check(R.id.rb_nose_right);
        activity.binding.foreheadActionGroup.check(R.id.rb_forehead_left);
        assertEquals("RIGHT", prefs.getString("swipe_action_nose", null));
        assertEquals("LEFT", prefs.getString("swipe_action_forehead", null));
    }

    @Test
    public void continuousAutoStopAndSmileSettingsAreSaved() {
        launch();
        activity.binding.continuousSwitch.setChecked(false);
        // The asserted pairs pin the activity's scale from progress to saved value: 10 to 1500 ms,
        // 2 to 3 minutes, 4 to 0.35 and 2 to 5000 ms. Changing a scale breaks both the saved value
        // and its label.
        release(activity.binding.repeatIntervalSeek, 10);
        assertFalse(prefs.getBoolean("continuous_mode", true));
        assertEquals(1500L, prefs.getLong("repeat_interval_ms", 0L));
        assertEquals("连续快进间隔：1.5 秒", activity.binding.repeatIntervalLabel.getText().toString());

        activity.binding.autoStopSwitch.setChecked(true);
        release(activity.binding.autoStopSeek, 2);
        assertTrue(prefs.getBoolean("auto_stop_enabled", false));
        assertEquals(3, prefs.getInt("auto_stop_minutes", 0));
        assertEquals("无触发 3 分钟后自动停止", activity.binding.autoStopLabel.getText().toString());

        activity.binding.smileSwitch.setChecked(true);
        release(activity.binding.smileThresholdSeek, 4);
        release(activity.binding.smileCooldownSeek, 2);
        assertTrue(prefs.getBoolean("smile_enabled", false));
        assertEquals(0.35f, prefs.getFloat("smile_threshold", 0f), 1e-4f);
        assertEquals("0.35", activity.binding.smileThresholdLabel.getText().toString());
        assertEquals(5000L, prefs.getLong("smile_cooldown_ms", 0L));
    }

    @Test
    public void authorLinkOpensBrowserOrSaysThereIsNone() {
        launch();
        TextView link = activity.binding.authorLink;
        // Takes the first ClickableSpan from the spanned link text and calls onClick directly,
        // instead of simulating a touch on the text.
        ClickableSpan span = ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0];
        span.onClick(link);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // With checking on and no browser registered, the same click must fail soft with a toast
        // instead of starting ACTION_VIEW.
        shadowOf(app).checkActivities(true);
        span.onClick(link);
        assertEquals("没有可用的浏览器", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appPickerResultRecountsAndRestartsRunningService() {
        launch();
        activity.binding.btnChooseApps.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The saved set is changed behind the activity's back, so the count shown afterwards
        // proves it reread the preferences on the result.
        prefs.edit().putStringSet("active_app_packages", new java.util.HashSet<>(java.util.Arrays.asList("a", "b"))).commit();
        ServiceState.running = true;
        // -1 is Activity.RESULT_OK. With the service flagged as running, an OK result must both
        // recount the apps and start the service again.
        shadowOf(activity).receiveResult(picker.intent, -1, null);
        assertEquals("生效应用：2 个", activity.binding.activeAppCount.getText().toString());
        assertEquals(CameraGestureService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
