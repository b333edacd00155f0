/*
 * Runs config and ad start-up in two steps. Mode 0 only hands a mode-1 copy of the task to
 * BackgroundRunner, and that copy does the work wherever BackgroundRunner runs it. The work
 * creates the ConfigManager singleton if it is absent, initialises it, starts IronSource once a
 * bidding key is stored, and then calls AdManager.prepare.
 */
package com.torrovex.launcher;

import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;

import ads.AdInitListener;
import ads.AdManager;
import background.BackgroundRunner;
import config.ConfigManager;

public final class LauncherBackgroundTask implements Runnable {
    public final int mode;
    public final com.torrovex.launcher.Launcher launcher;

    public LauncherBackgroundTask(int mode, com.torrovex.launcher.Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                BackgroundRunner.execute(new LauncherBackgroundTask(1, launcher));
                break;
            default:
                // If the constructor throws, the error is dropped and sCreated is not set, but
                // getInstance is still called below.
                if (ConfigManager.sInstance == null) {
                    try {
                        ConfigManager.sInstance = new ConfigManager(launcher);
                        ConfigManager.sCreated = true;
                    } catch (Exception e) {
                    }
                }
                ConfigManager.getInstance(launcher).init(launcher);
                AdManager adManager = AdManager.getInstance();
                String string = launcher.getSharedPreferences("damixgg_pref", 0).getString("bidding_app_key", "");
                IronSource.AD_UNIT[] adUnits = {IronSource.AD_UNIT.INTERSTITIAL};
                // IronSource.init runs at most once, because sInitStarted is set right after it.
                // Ads being disabled, or an empty or missing key, skips it on this pass.
                if (!AdManager.isDisabled() && !AdManager.sInitStarted && !TextUtils.isEmpty(string)) {
                    IronSource.setLevelPlayInterstitialListener(adManager);
                    IronSource.setLevelPlayRewardedVideoListener(adManager);
                    IronSource.init(launcher, string, new AdInitListener());
                    adUnits.toString();
                    AdManager.sInitStarted = true;
                }
                // prepare runs on every mode-1 pass, whether or not init ran just now.
                AdManager.getInstance();
                AdManager.prepare();
                break;
        }
    }
}
