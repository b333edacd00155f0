package listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.welrovan.sidebar.EyeProtectionActivity;

import java.text.DecimalFormat;

import settings.EyeProtectionSettings;

/**
 * Positive button of a picker dialog, by kind. Kind 1: the eye-protection turn-on time picker
 * (target the activity, payload the picker) stores the "HH:MM" time, shows it and refreshes the
 * timed overlay; protection turns on when the timer is on and now is inside the period.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public DialogClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1) {
            EyeProtectionActivity activity = (EyeProtectionActivity) target;
            MaterialTimePicker picker = (MaterialTimePicker) payload;
            DecimalFormat twoDigits = new DecimalFormat("00");
            String timeText = twoDigits.format(picker.getHour()) + ":" + twoDigits.format(picker.getMinute());
            activity.turnOnTimeText.setText(timeText);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(EyeProtectionSettings.KEY_TURN_ON_TIME, timeText).commit();
            activity.showOverlay();
            if (activity.isInProtectionTime() && activity.timingSwitch.isChecked()) {
                activity.protectionSwitch.setChecked(true);
            }
        }
    }
}
