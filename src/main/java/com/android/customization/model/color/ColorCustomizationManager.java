package com.android.customization.model.color;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.RequestManagerFactory;
import app.callbacks.ShapeSaver;
import app.iconsettings.StoreHelper;

/**
 * Applies colour options: the chosen option's settings (plus its source) are written as one JSON
 * object to the launcher's customization settings, key "icon_color_name" ("_preview" while
 * previewing). cache holds the settings last read or written.
 */
public final class ColorCustomizationManager implements ShapeSaver {
    public static final String KEY_SOURCE = "android.theme.customization.color_source";
    public static ColorCustomizationManager instance;
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final Context context;
    public final ColorOptionsProvider provider;
    public final ContentResolver contentResolver;
    public final StoreHelper store;
    public final HashMap cache = new HashMap();
    public boolean preview = true;

    public ColorCustomizationManager(Context context, ColorOptionsProvider provider, ContentResolver contentResolver) {
        this.context = context;
        this.provider = provider;
        this.contentResolver = contentResolver;
        this.store = new StoreHelper(context, 0);
    }

    private String key() {
        return preview ? "icon_color_name_preview" : "icon_color_name";
    }

    /** The colour settings in force (read once from the settings provider, then cached). */
    public synchronized HashMap getCurrentSettings() {
        if (cache.isEmpty()) {
            try (Cursor cursor = contentResolver.query(store.uriHelper.getUri("icon_color_name"), null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && !TextUtils.isEmpty(cursor.getString(0))) {
                    JSONObject json = new JSONObject(cursor.getString(0));
                    for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                        String name = it.next();
                        cache.put(name, json.getString(name));
                    }
                }
            } catch (RuntimeException | JSONException e) {
                // No settings yet: nothing is active.
            }
        }
        return cache;
    }

    /** Writes the options for good, then runs onApplied once the settings took them. */
    public void apply(ArrayList options, Runnable onApplied) {
        preview = false;
        saveShapes(options, new RequestManagerFactory() {
            @Override
            public void onSuccess() {
                if (onApplied != null) {
                    onApplied.run();
                }
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    /** Writes the first option of the list; the callback learns whether the provider took it. */
    @Override
    public void saveShapes(ArrayList options, RequestManagerFactory callback) {
        if (options == null || options.isEmpty()) {
            callback.onError(new IllegalStateException("setting not stored"));
            return;
        }
        ColorOption option = (ColorOption) options.get(0);
        HashMap settings = new HashMap();
        if (option.colorMap != null) {
            settings.putAll(option.colorMap);
        }
        settings.put(KEY_SOURCE, option.getSource());
        ContentValues values = new ContentValues();
        values.put("name", new JSONObject(settings).toString());
        int updated = contentResolver.update(store.uriHelper.getUri(key()), values, null, null);
        synchronized (this) {
            cache.clear();
            cache.putAll(settings);
        }
        if (updated == 1) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("setting not stored"));
        }
    }
}
