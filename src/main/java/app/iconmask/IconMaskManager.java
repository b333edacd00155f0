/*
 * Joins the chosen mask names into one string, writes it through the content resolver to the URI
 * that the store helper builds for a key, and reports the outcome to the caller's callback. The
 * preview flag picks the key. One shared instance is created lazily from the application context.
 */
package app.iconmask;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.callbacks.RequestManagerFactory;
import app.iconsettings.StoreHelper;

/**
 * Writes the chosen icon masks (names joined with ";") to the launcher's customization settings:
 * "icon_mask_name_preview" while previewing, else "icon_mask_name".
 */
public final class IconMaskManager {
    /**
     * Created on the first getInstance call. The method is synchronized, so concurrent first calls
     * still build only one instance.
     */
    private static IconMaskManager instance;
    public final StoreHelper store;
    /**
     * Starts true, so apply writes the preview key until someone sets this to false.
     */
    public boolean preview = true;

    public IconMaskManager(StoreHelper store) {
        this.store = store;
    }

    public static synchronized IconMaskManager getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the shared instance never keeps an activity alive.
            instance = new IconMaskManager(new StoreHelper(context.getApplicationContext(), 0));
        }
        return instance;
    }

    public void apply(List options, RequestManagerFactory callback) {
        ContentValues values = new ContentValues();
        // Each option goes through toString and the results are joined, e.g. ["a", "b"] becomes
        // "a;b".
        values.put("name", TextUtils.join(";", options));
        String key = preview ? "icon_mask_name_preview" : "icon_mask_name";
        // Runs on the caller's thread, and the callback below is called before apply returns.
        int updated = store.context.getContentResolver().update(store.uriHelper.getUri(key), values, null, null);
        // Only exactly one updated row counts as success. Zero rows, or more than one, goes to
        // onError.
        if (updated == 1) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("setting not stored"));
        }
    }
}
