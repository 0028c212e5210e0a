package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.example.noseswipe.R;

/** The settings screen's views, looked up once from activity_main. */
public final class ActivityMainBinding {
    public final ScrollView root;
    public final Button btnTheme;
    public final Button btnTip;
    public final TextView serviceStatus;
    public final Button btnToggleService;
    public final TextView accessibilityStatus;
    public final Button btnAccessibility;
    public final Button btnBattery;
    public final TextView activeAppCount;
    public final Button btnChooseApps;
    public final Button btnGuide;
    public final Button btnDebug;
    public final TextView noseValue;
    public final SeekBar noseSeek;
    public final RadioGroup noseActionGroup;
    public final TextView foreheadValue;
    public final SeekBar foreheadSeek;
    public final RadioGroup foreheadActionGroup;
    public final Switch continuousSwitch;
    public final TextView repeatIntervalLabel;
    public final SeekBar repeatIntervalSeek;
    public final Switch autoStopSwitch;
    public final TextView autoStopLabel;
    public final SeekBar autoStopSeek;
    public final Switch smileSwitch;
    public final TextView smileThresholdLabel;
    public final SeekBar smileThresholdSeek;
    public final TextView smileCooldownLabel;
    public final SeekBar smileCooldownSeek;
    public final TextView authorLink;

    public ActivityMainBinding(View view) {
        root = (ScrollView) view;
        btnTheme = view.findViewById(R.id.btn_theme);
        btnTip = view.findViewById(R.id.btn_tip);
        serviceStatus = view.findViewById(R.id.tv_service_status);
        btnToggleService = view.findViewById(R.id.btn_toggle_service);
        accessibilityStatus = view.findViewById(R.id.tv_accessibility_status);
        btnAccessibility = view.findViewById(R.id.btn_accessibility);
        btnBattery = view.findViewById(R.id.btn_battery);
        activeAppCount = view.findViewById(R.id.tv_active_apps);
        btnChooseApps = view.findViewById(R.id.btn_choose_apps);
        btnGuide = view.findViewById(R.id.btn_guide);
        btnDebug = view.findViewById(R.id.btn_debug);
        noseValue = view.findViewById(R.id.tv_nose_value);
        noseSeek = view.findViewById(R.id.seek_nose);
        noseActionGroup = view.findViewById(R.id.rg_nose_action);
        foreheadValue = view.findViewById(R.id.tv_forehead_value);
        foreheadSeek = view.findViewById(R.id.seek_forehead);
        foreheadActionGroup = view.findViewById(R.id.rg_forehead_action);
        continuousSwitch = view.findViewById(R.id.switch_continuous);
        repeatIntervalLabel = view.findViewById(R.id.tv_repeat_interval);
        repeatIntervalSeek = view.findViewById(R.id.seek_repeat_interval);
        autoStopSwitch = view.findViewById(R.id.switch_auto_stop);
        autoStopLabel = view.findViewById(R.id.tv_auto_stop);
        autoStopSeek = view.findViewById(R.id.seek_auto_stop);
        smileSwitch = view.findViewById(R.id.switch_smile);
        smileThresholdLabel = view.findViewById(R.id.tv_smile_threshold);
        smileThresholdSeek = view.findViewById(R.id.seek_smile_threshold);
        smileCooldownLabel = view.findViewById(R.id.tv_smile_cooldown);
        smileCooldownSeek = view.findViewById(R.id.seek_smile_cooldown);
        authorLink = view.findViewById(R.id.tv_author);
    }
}
