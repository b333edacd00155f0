package apps;

import android.graphics.drawable.Drawable;

/** A loaded app icon with the key (flattened component) it belongs to and its tint. */
public final class AppIconEntry {
    public String key;
    public Drawable icon;
    public int tint;
}
