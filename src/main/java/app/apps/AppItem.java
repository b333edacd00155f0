package app.apps;

import android.content.ComponentName;
import android.graphics.drawable.Drawable;

/**
 * An app in a sortable app list (SortComparator kinds 5 and the default): its title, component,
 * icon and whether it is pinned to the top.
 */
public class AppItem {
    public String title;
    public ComponentName componentName;
    public Drawable icon;
    public boolean pinned;
}
