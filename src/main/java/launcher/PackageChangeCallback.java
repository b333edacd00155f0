/*
 * Funnels every LauncherApps package event it overrides into the one onChange runnable, dropping
 * the package names, user and replacing flag, so the receiver just rebuilds the whole preview.
 */
package launcher;

import android.content.pm.LauncherApps;
import android.os.UserHandle;

/** Redraws the home-screen preview when apps are added, changed or removed. */
public final class PackageChangeCallback extends LauncherApps.Callback {
    public final Runnable onChange;

    public PackageChangeCallback(Runnable onChange) {
        this.onChange = onChange;
    }

    @Override
    public void onPackageRemoved(String packageName, UserHandle user) {
        onChange.run();
    }

    @Override
    public void onPackageAdded(String packageName, UserHandle user) {
        onChange.run();
    }

    @Override
    public void onPackageChanged(String packageName, UserHandle user) {
        onChange.run();
    }

    /**
     * Batch events, such as apps on removable storage becoming available or unavailable, take the
     * same path as single-package ones.
     */
    @Override
    public void onPackagesAvailable(String[] packageNames, UserHandle user, boolean replacing) {
        onChange.run();
    }

    @Override
    public void onPackagesUnavailable(String[] packageNames, UserHandle user, boolean replacing) {
        onChange.run();
    }
}
