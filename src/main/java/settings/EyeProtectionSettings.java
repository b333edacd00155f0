package settings;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Eye-protection state kept in the default preferences: whether the overlay is on, and the
 * "H:MM" times at which timed protection turns on and off.
 */
public final class EyeProtectionSettings {
    public static final String KEY_ENABLED = "pref_eye_protection";
    public static final String KEY_TURN_ON_TIME = "pref_protection_start_time";
    public static final String KEY_TURN_OFF_TIME = "pref_protection_end_time";

    public static boolean isProtectionEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_ENABLED, false);
    }

    public static void setProtectionEnabled(Context context, boolean enabled) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(KEY_ENABLED, enabled).commit();
    }

    public static String getTurnOnTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TURN_ON_TIME, "22:00");
    }

    public static String getTurnOffTime(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_TURN_OFF_TIME, "7:00");
    }
}
