package favorites;

import android.content.ComponentName;

/** One row of the favourites table: an app's launch count and last launch time. */
public final class FavoriteEntry {
    public final ComponentName componentName;
    public int rowId;
    public String packageName;
    public int count;
    public long installed;
    public long lastAccess;

    public FavoriteEntry(ComponentName componentName) {
        this.componentName = componentName;
    }
}
