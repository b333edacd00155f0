/*
 * Holds one of two object graphs in four untyped fields, depending on which factory built it.
 * getInstance fills them with a single-thread executor, the content resolver, a helper and the
 * preference store, which the themed-icon preview getter and setter read. getTrackerInstance fills
 * them with four constraint trackers instead. registerLoad and finishLoad read the same fields as
 * a map of pending requests, a reference queue and a release listener, so each method works only
 * on an instance whose fields hold those types.
 */
package constraints;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welrovan.oreo.R;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import cache.CacheKey;
import cache.CachedValue;
import cache.ReleaseListener;
import cache.StoredValue;
import cache.ValueReference;

import injection.ServiceLocator;

import storage.PreferenceStore;

import taskexecutor.TaskExecutor;

public final class ThemedIconManager {
    public static ThemedIconManager iconInstance;
    public static ThemedIconManager trackerInstance;

    public Object executor;
    public Object resolver;
    public Object helper;
    public Object provider;

    /**
     * Creates the shared instance lazily from the application context, so a passed Activity is not
     * kept.
     */
    public static ThemedIconManager getInstance(Context context) {
        if (iconInstance == null) {
            Context applicationContext = context.getApplicationContext();
            ContentResolver cr = applicationContext.getContentResolver();
            applicationContext.getString(R.string.themed_icon_metadata_key);
            iconInstance = new ThemedIconManager(Executors.newSingleThreadExecutor(),
                    cr,
                    new androidx.appcompat.app.d_2(applicationContext),
                    ServiceLocator.get().getPreferenceStore(applicationContext));
        }
        return iconInstance;
    }

    /**
     * Builds one set of trackers per process on the first call; later calls return that set and
     * ignore their context and executor arguments.
     */
    public static synchronized ThemedIconManager getTrackerInstance(Context context, TaskExecutor taskExecutor) {
        if (trackerInstance == null) {
            ThemedIconManager manager = new ThemedIconManager();
            Context applicationContext = context.getApplicationContext();

            manager.executor = new AnimatorTracker(applicationContext, taskExecutor);
            manager.resolver = new DeviceStateTracker(applicationContext, taskExecutor);
            manager.helper = new NetworkStateTracker(applicationContext, taskExecutor);
            manager.provider = new StorageNotLowTracker(applicationContext, taskExecutor);
            trackerInstance = manager;
        }

        return trackerInstance;
    }

    ThemedIconManager(Executor executor, ContentResolver resolver, Object helper, Object provider) {
        this.executor = executor;
        this.resolver = resolver;
        this.helper = helper;
        this.provider = provider;
    }
    public ThemedIconManager() {}

    /**
     * A second request for the same key replaces the first in the map; the old request's value is
     * nulled and clear() is called on it, so it no longer points at the loaded data.
     */
    public synchronized void registerLoad(CacheKey imageKey, CachedValue loadedCallback) {
        ValueReference request = new ValueReference(imageKey, loadedCallback,
                (ReferenceQueue) helper);

        ValueReference oldRequest = (ValueReference) ((HashMap) resolver).put(imageKey, request);
        if (oldRequest != null) {
            oldRequest.value = null;
            oldRequest.clear();
        }
    }

    public void finishLoad(ValueReference request) {
        StoredValue result;

        synchronized (this) {
            ((HashMap) resolver).remove(request.key);

            // A request that is not cacheable, or whose value is gone (for example one replaced in
            // registerLoad), produces no callback.
            if (!request.cacheable || ((result = request.value) == null)) {
                return;
            }
        }

        CachedValue callback = new CachedValue(result, true, false, request.key,
                (ReleaseListener) provider);

        ((ReleaseListener) provider).onReleased(request.key, callback);
    }

    public boolean isThemedIconPreviewEnabled() {
        return ((PreferenceStore) provider)
                .prefs
                .getBoolean("themepicker_themed_icon_enabled_preview", false);
    }

    /**
     * Writes the flag through the content resolver first and copies it into preferences only when
     * exactly one row was updated; zero or several rows return false and leave the stored
     * preference as it was.
     */
    public boolean setThemedIconPreviewEnabled(boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("boolean_value", enabled);
        Uri uri = ((androidx.appcompat.app.d_2) helper)
                .n("icon_themed_preview");
        if (((ContentResolver) resolver).update(uri, values, null, null) == 1) {
            ((PreferenceStore) provider).prefs.edit()
                    .putBoolean("themepicker_themed_icon_enabled_preview", enabled)
                    .apply();
            return true;
        }

        return false;
    }
}
