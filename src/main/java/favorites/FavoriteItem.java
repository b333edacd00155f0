package favorites;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One slot of the favorites grid: an app (key = flattened component, intent, icon), an empty slot
 * or the add slot. Empty and add slots open the app picker when clicked.
 */
public final class FavoriteItem {
    public String key;
    public ComponentName component;
    public Intent intent;
    public Drawable icon;
    public int tint;
    public boolean isEmpty;
    public boolean isAdd;
}
