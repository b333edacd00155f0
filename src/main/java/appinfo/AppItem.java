package appinfo;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.UserHandle;

import java.util.ArrayList;

/** One launchable app in the app picker. */
public final class AppItem {
    /** Every launchable app, filled once by the picker's load task and copied by each picker. */
    public static final ArrayList<AppItem> allItems = new ArrayList<>();
    /** Icon for apps whose own icon cannot be loaded; none yet. */
    public static Bitmap defaultIcon;

    public final String title;
    public final Bitmap icon;
    public final String packageName;
    public final UserHandle user;
    public final Intent intent;
    public final ComponentName componentName;
    public boolean checked;

    public AppItem(String title, Bitmap icon, String packageName, UserHandle user, Intent intent,
            ComponentName componentName) {
        this.title = title;
        this.icon = icon;
        this.packageName = packageName;
        this.user = user;
        this.intent = intent;
        this.componentName = componentName;
    }
}
