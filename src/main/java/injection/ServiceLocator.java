/*
 * Creates one locator for the process and, inside it, one PreferenceStore on first request. Both
 * getters are synchronized, so concurrent first calls get the same instances.
 */
package injection;

import android.content.Context;

import storage.PreferenceStore;

/** Hands out the app-wide shared objects, each made once. */
public final class ServiceLocator {
    private static ServiceLocator instance;
    private PreferenceStore preferenceStore;

    public static synchronized ServiceLocator get() {
        if (instance == null) {
            instance = new ServiceLocator();
        }
        return instance;
    }

    public synchronized PreferenceStore getPreferenceStore(Context context) {
        if (preferenceStore == null) {
            // Uses the application context; the context of later callers is ignored.
            preferenceStore = new PreferenceStore(context.getApplicationContext());
        }
        return preferenceStore;
    }
}
