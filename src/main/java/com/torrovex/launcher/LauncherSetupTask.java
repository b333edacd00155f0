/*
 * Runnable for two set-up jobs chosen by mode. Mode 0 turns the NotificationListener component off
 * and on again. Any other mode stores the prime-user check in two static flags.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.util.OsUtil;

import drawer.DrawerStyleUtil;

public final class LauncherSetupTask implements Runnable {
    public final int mode;
    public final com.torrovex.launcher.Launcher launcher;

    public LauncherSetupTask(int mode, com.torrovex.launcher.Launcher launcher) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    PackageManager packageManager = launcher.getPackageManager();
                    // 2 then 1 are COMPONENT_ENABLED_STATE_DISABLED then ENABLED, each with flag 1
                    // (DONT_KILL_APP), so the change does not kill the process. Any exception ends
                    // the task silently.
                    packageManager.setComponentEnabledSetting(new ComponentName(launcher, NotificationListener.class), 2, 1);
                    packageManager.setComponentEnabledSetting(new ComponentName(launcher, NotificationListener.class), 1, 1);
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                // isPrimeUser is called once, and that one result goes to both static flags.
                DrawerStyleUtil.isPrime = KKStoreTabHostActivity.storageReady = OsUtil.isPrimeUser(launcher);
                return;
        }
    }
}
