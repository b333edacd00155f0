package app.colorshape;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import java.util.List;

import app.callbacks.RequestManagerFactory;
import app.iconsettings.StoreHelper;

/**
 * Writes the chosen icon background colour shapes (names joined with ";") to the launcher's
 * customization settings: "icon_color_shape_name_preview" while previewing, else
 * "icon_color_shape_name". enabled: the icon pack section is shown with it.
 */
public final class ColorShapeManager {
    private static ColorShapeManager instance;
    public final StoreHelper store;
    public boolean preview = true;
    public boolean enabled;

    public ColorShapeManager(StoreHelper store) {
        this.store = store;
    }

    public static synchronized ColorShapeManager getInstance(Context context) {
        if (instance == null) {
            instance = new ColorShapeManager(new StoreHelper(context.getApplicationContext(), 0));
        }
        return instance;
    }

    public void apply(List options, RequestManagerFactory callback) {
        ContentValues values = new ContentValues();
        values.put("name", TextUtils.join(";", options));
        String key = preview ? "icon_color_shape_name_preview" : "icon_color_shape_name";
        int updated = store.context.getContentResolver().update(store.uriHelper.getUri(key), values, null, null);
        if (updated == 1) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("setting not stored"));
        }
    }
}
