package com.welrovan.oreo.tools;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** What a device has beside the app: a few installed apps with a launcher entry. */
public final class Host {
    public static final String[][] APPS = {
            {"com.example.clock", "Clock"}, {"com.example.camera", "Camera"}, {"com.example.mail", "Mail"},
            {"com.example.maps", "Maps"}, {"com.example.music", "Music"}, {"com.example.phone", "Phone"}};

    public static void installApps() {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String[] app : APPS) {
            ApplicationInfo appInfo = new ApplicationInfo();
            appInfo.packageName = app[0];
            appInfo.name = app[1];
            appInfo.nonLocalizedLabel = app[1];
            appInfo.enabled = true;
            PackageInfo info = new PackageInfo();
            info.packageName = app[0];
            info.applicationInfo = appInfo;
            ActivityInfo activity = new ActivityInfo();
            activity.packageName = app[0];
            activity.name = app[0] + ".MainActivity";
            activity.nonLocalizedLabel = app[1];
            activity.applicationInfo = appInfo;
            activity.exported = true;
            activity.enabled = true;
            // The activity is added by addOrUpdateActivity (a component already in the package
            // gets no intent filter list there).
            pm.installPackage(info);
            ComponentName component = new ComponentName(app[0], activity.name);
            pm.addOrUpdateActivity(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(component, filter);
        }
    }
}
