package com.example.noseswipe;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Toast;

import activity.ActivityResultLauncher;

import app.gesture.ActionParser;
import app.gesture.SwipeAction;
import app.input.AppPackageLists;
import app.settings.ActionIds;
import app.settings.AuthorLinkSpan;
import app.settings.DirectionChangeListener;
import app.settings.LifecycleStateListener;
import app.settings.MainClickListener;
import app.settings.PermissionResultCallback;
import app.settings.PrefWriter;
import app.settings.SeekBarListener;
import app.settings.SensitivitySeekBarListener;
import app.settings.SwitchToggleListener;
import app.settings.Thresholds;

import appcompat.AppCompatActivity;

import com.example.noseswipe.service.CameraGestureService;
import com.example.noseswipe.service.ServiceState;
import com.example.noseswipe.service.SwipeAccessibilityService;

import databinding.ActivityMainBinding;

import java.io.OutputStream;
import java.util.Locale;
import java.util.Set;

import views.ViewUtils;

/*
 * 设置页（启动页）：所有设置从 nose_swipe_settings 读出并即时保存；
 * 显示检测服务与无障碍服务的状态，每次回到前台刷新。
 */
public final class MainActivity extends AppCompatActivity {
    public ActivityMainBinding binding;
    /** Storage permission for saving the tip image below API 29; its result goes to kind 2. */
    public ActivityResultLauncher storagePermissionLauncher;
    /** The app picker, opened for a result; kind 1 refreshes the count and restarts a running service. */
    public ActivityResultLauncher appPickerLauncher;
    /** CAMERA (and POST_NOTIFICATIONS on 33+); kind 0 starts the service or explains the refusal. */
    public ActivityResultLauncher permissionLauncher;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storagePermissionLauncher = registerForActivityResult(1, new PermissionResultCallback(this, 2));
        appPickerLauncher = registerForActivityResult(2, new PermissionResultCallback(this, 1));
        permissionLauncher = registerForActivityResult(0, new PermissionResultCallback(this, 0));
        binding = new ActivityMainBinding(getLayoutInflater().inflate(R.layout.activity_main, null, false));
        setContentView(binding.root);
        SharedPreferences prefs = getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE);

        int[] buttons = { 0, 2, 3, 4, 5, 6, 7, 8 };
        android.view.View[] views = { binding.btnTheme, binding.btnBattery, binding.btnAccessibility,
                binding.btnToggleService, binding.btnChooseApps, binding.btnGuide, binding.btnDebug, binding.btnTip };
        for (int i = 0; i < buttons.length; i++) {
            views[i].setOnClickListener(new MainClickListener(this, buttons[i]));
        }

        // Thresholds map to progress in 0.05 steps from 0.3, as SensitivitySeekBarListener maps back.
        bindSeekBar(binding.noseSeek, new SensitivitySeekBarListener(binding.noseValue, this, new PrefWriter(this, 0)),
                Math.round((Thresholds.nose(this) - 0.3f) / 0.05f));
        bindSeekBar(binding.foreheadSeek, new SensitivitySeekBarListener(binding.foreheadValue, this, new PrefWriter(this, 1)),
                Math.round((Thresholds.forehead(this) - 0.3f) / 0.05f));

        // Same keys and defaults as the service reads: the nose falls back to the legacy key.
        SwipeAction noseAction = ActionParser.parse(prefs.getString(prefs.contains("swipe_action_nose")
                ? "swipe_action_nose" : "swipe_action", null), SwipeAction.UP);
        SwipeAction foreheadAction = ActionParser.parse(prefs.getString("swipe_action_forehead", null), SwipeAction.DOWN);
        bindDirections(binding.noseActionGroup, new ActionIds(R.id.rb_nose_up, R.id.rb_nose_down, R.id.rb_nose_left,
                R.id.rb_nose_right), noseAction, new PrefWriter(this, 2), "鼻子");
        bindDirections(binding.foreheadActionGroup, new ActionIds(R.id.rb_forehead_up, R.id.rb_forehead_down,
                R.id.rb_forehead_left, R.id.rb_forehead_right), foreheadAction, new PrefWriter(this, 3), "额头");

        // Switches are set before their listeners, so loading saves nothing.
        binding.continuousSwitch.setChecked(prefs.getBoolean("continuous_mode", true));
        binding.continuousSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this, 0));
        bindSeekBar(binding.repeatIntervalSeek, new SeekBarListener(this, 1),
                (int) ((ViewUtils.clamp(prefs.getLong("repeat_interval_ms", 1500L), 500L, 5000L) - 500L) / 100L));
        binding.autoStopSwitch.setChecked(prefs.getBoolean("auto_stop_enabled", false));
        binding.autoStopSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this, 1));
        bindSeekBar(binding.autoStopSeek, new SeekBarListener(this, 0),
                ViewUtils.clamp(prefs.getInt("auto_stop_minutes", 5), 1, 10) - 1);
        binding.smileSwitch.setChecked(prefs.getBoolean("smile_enabled", false));
        binding.smileSwitch.setOnCheckedChangeListener(new SwitchToggleListener(this, 2));
        bindSeekBar(binding.smileThresholdSeek, new SeekBarListener(this, 2), Math.round((Thresholds.smile(this) - 0.15f) / 0.05f));
        bindSeekBar(binding.smileCooldownSeek, new SeekBarListener(this, 3),
                (int) ((ViewUtils.clamp(prefs.getLong("smile_cooldown_ms", 5000L), 3000L, 15000L) - 3000L) / 1000L));
        updateAutoStopUi();
        updateSmileUi();

        SpannableString author = new SpannableString("作者主页");
        author.setSpan(new AuthorLinkSpan(this), 0, author.length(), 0);
        binding.authorLink.setText(author);
        binding.authorLink.setMovementMethod(LinkMovementMethod.getInstance());

        getLifecycle().addObserver(new LifecycleStateListener(this, 0));
    }

    /** The listener also writes the label, so it runs once for the loaded progress. */
    public final void bindSeekBar(SeekBar bar, SeekBar.OnSeekBarChangeListener listener, int progress) {
        bar.setOnSeekBarChangeListener(listener);
        bar.setProgress(progress);
        listener.onProgressChanged(bar, bar.getProgress(), false);
    }

    public final void bindDirections(RadioGroup group, ActionIds ids, SwipeAction action, PrefWriter writer, String label) {
        int[] byAction = { ids.up, ids.down, ids.left, ids.right };
        group.check(byAction[action.ordinal()]);
        group.setOnCheckedChangeListener(new DirectionChangeListener(ids, writer, label));
    }

    public static String formatSensitivity(float value) {
        return String.format(Locale.US, "%.2f", value);
    }

    public static String formatThreshold(float value) {
        return formatSensitivity(value);
    }

    public final void updateAutoStopUi() {
        boolean enabled = binding.autoStopSwitch.isChecked();
        binding.autoStopSeek.setEnabled(enabled);
        binding.autoStopLabel.setText(enabled
                ? "无触发 " + (binding.autoStopSeek.getProgress() + 1) + " 分钟后自动停止" : "自动停止：关闭");
    }

    public final void updateSmileUi() {
        boolean enabled = binding.smileSwitch.isChecked();
        binding.smileThresholdSeek.setEnabled(enabled);
        binding.smileCooldownSeek.setEnabled(enabled);
    }

    public final boolean isAccessibilityServiceEnabled() {
        String enabled = Settings.Secure.getString(getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        String service = getPackageName() + "/" + SwipeAccessibilityService.class.getName();
        if (enabled != null) {
            for (String name : enabled.split(":")) {
                if (name.equalsIgnoreCase(service)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void requestRequiredPermissions() {
        permissionLauncher.launch(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[] { "android.permission.CAMERA", "android.permission.POST_NOTIFICATIONS" }
                : new String[] { "android.permission.CAMERA" });
    }

    public final void startCameraService() {
        startForegroundService(new Intent(this, CameraGestureService.class));
        Log.i("MainActivity", "camera service start requested");
    }

    public final void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Status of both services; withApps also recounts the chosen apps. */
    public final void refreshDetectionStatus(boolean withApps) {
        boolean running = ServiceState.running;
        binding.serviceStatus.setText(running ? "检测服务：运行中" : "检测服务：未启动");
        binding.btnToggleService.setText(running ? "停止检测服务" : "启动检测服务");
        binding.accessibilityStatus.setText(isAccessibilityServiceEnabled() ? "无障碍服务：已开启" : "无障碍服务：未开启");
        if (withApps) {
            refreshActiveAppCount();
        }
    }

    public final void refreshActiveAppCount() {
        Set<String> active = getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE)
                .getStringSet("active_app_packages", AppPackageLists.videoPackages);
        binding.activeAppCount.setText("生效应用：" + active.size() + " 个");
    }

    /** Saves the tip image into the gallery's Pictures folder. */
    public final void saveZanshangImage() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.drawable.zanshang);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "noseswipe_zanshang_" + System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        }
        try {
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try (OutputStream out = getContentResolver().openOutputStream(uri)) {
                image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            showToast("已保存到相册");
        } catch (Exception e) {
            Log.w("MainActivity", "save image failed: " + e.getMessage());
            showToast("保存失败");
        }
    }
}
