/*
 * Stores a grid name through the launcher's settings provider. It reports success only when
 * exactly one row was updated.
 */
package app.grid;

import android.content.ContentValues;

import app.callbacks.RequestManagerFactory;
import app.holder.ScaleMode;
import app.iconsettings.StoreHelper;

/**
 * Writes the chosen home-screen grid ("4x5", "5x5", ...) to the launcher's customization settings:
 * "grid_name_preview" while previewing, else "grid_name".
 */
public final class GridOptionsManager {
    public static GridOptionsManager instance;
    public final ScaleMode provider;
    public final StoreHelper store;
    public boolean preview = true;

    public GridOptionsManager(ScaleMode provider) {
        this.provider = provider;
        this.store = new StoreHelper(provider.context, 0);
    }

    public void apply(String grid, RequestManagerFactory callback) {
        ContentValues values = new ContentValues();
        values.put("name", grid);
        // The key is chosen from preview at call time, so callers set preview before apply. Any
        // other row count, including 0, goes to onError instead of onSuccess.
        int updated = store.context.getContentResolver().update(store.uriHelper.getUri(preview ? "grid_name_preview" : "grid_name"), values, null, null);
        if (updated == 1) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("setting not stored"));
        }
    }
}
