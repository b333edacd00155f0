package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds the ad configuration of the launcher, kept in the "damixgg_pref" preferences (the ad
 * network's app key is "bidding_app_key"). One instance per process.
 */
public final class ConfigManager {
    public static ConfigManager sInstance;
    public static boolean sCreated;

    public final SharedPreferences prefs;
    public boolean initialized;

    public ConfigManager(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("damixgg_pref", 0);
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ConfigManager(context);
            sCreated = true;
        }
        return sInstance;
    }

    /**
     * Marks the configuration ready. No configuration server is named anywhere, so the stored
     * values are the configuration.
     */
    public void init(Context context) {
        this.initialized = true;
    }
}
