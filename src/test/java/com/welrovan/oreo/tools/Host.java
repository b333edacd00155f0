/*
 * Installs six fake apps into the current application's shadow package manager and shadow
 * LauncherApps, so any code that queries installed packages, launcher intents or launcher activity
 * lists finds them. For each {package, label} row, install registers a PackageInfo, then a
 * MainActivity component with a MAIN/LAUNCHER filter, then a LauncherActivityInfo for the
 * process's own user. Each call works on whatever application Robolectric holds at that moment, so
 * a test calls it after its own environment is set up.
 */
package com.welrovan.oreo.tools;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.UserHandle;
import org.robolectric.shadows.ShadowLauncherApps;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** What a device has beside the app: a few installed apps with a launcher entry. */
public final class Host {
    /**
     * Rows are {package, label}; tests use both the package names and APPS.length to check what
     * the app lists.
     */
    public static final String[][] APPS = {
            {"com.example.clock", "Clock"}, {"com.example.camera", "Camera"}, {"com.example.mail", "Mail"},
            {"com.example.maps", "Maps"}, {"com.example.music", "Music"}, {"com.example.phone", "Phone"}};

    /**
     * Installs the rows in array order.
     */
    public static void installApps() {
        for (String[] app : APPS) {
            install(app);
        }
    }

    /** One app {package, label}, as the package manager and LauncherApps list it once installed. */
    public static void install(String[] app) {
        // Taken fresh on each call, so the packages go into the application of the test now
        // running.
        Context context = RuntimeEnvironment.getApplication();
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        ShadowLauncherApps launcherApps = shadowOf(context.getSystemService(LauncherApps.class));
        // The label goes on the application as a non-localized string, so reading it needs no
        // string resources.
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = app[0];
        appInfo.nonLocalizedLabel = app[1];
        appInfo.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = app[0];
        info.applicationInfo = appInfo;
        pm.installPackage(info);
        // The activity is always the package name plus ".MainActivity"; tests that save favourites
        // build the same component by hand.
        ComponentName component = new ComponentName(app[0], app[0] + ".MainActivity");
        // The returned ActivityInfo is the one the shadow keeps, so the fields set below show up
        // in later queries.
        ActivityInfo activity = pm.addActivityIfNotPresent(component);
        activity.nonLocalizedLabel = app[1];
        activity.applicationInfo = appInfo;
        activity.exported = true;
        activity.enabled = true;
        // Without this MAIN/LAUNCHER filter, launcher-intent queries would not resolve the
        // activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, filter);
        // LauncherActivityInfoInternal and IncrementalStatesInfo are loaded by name and built
        // through reflection; the second is given false, 1f and 0L.
        Object internal = ReflectionHelpers.callConstructor(
                ReflectionHelpers.loadClass(Host.class.getClassLoader(), "android.content.pm.LauncherActivityInfoInternal"),
                ClassParameter.from(ActivityInfo.class, activity),
                ClassParameter.from(ReflectionHelpers.loadClass(Host.class.getClassLoader(), "android.content.pm.IncrementalStatesInfo"),
                        ReflectionHelpers.callConstructor(ReflectionHelpers.loadClass(Host.class.getClassLoader(), "android.content.pm.IncrementalStatesInfo"),
                                ClassParameter.from(boolean.class, false), ClassParameter.from(float.class, 1f), ClassParameter.from(long.class, 0L))),
                ClassParameter.from(UserHandle.class, Process.myUserHandle()));
        // This is the entry that LauncherApps lists for the process's own user.
        launcherApps.addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo.class,
                ClassParameter.from(Context.class, context),
                ClassParameter.from(ReflectionHelpers.loadClass(Host.class.getClassLoader(), "android.content.pm.LauncherActivityInfoInternal"), internal)));
    }
}
