/*
 * Builds, once per process, the device profile, icon cache, model and favorites store, and
 * registers a receiver that turns system package broadcasts into model calls. The order of
 * construction matters: the icon cache takes the profile and the model takes the icon cache.
 * getInstance creates the object lazily under a class lock. The launcher activity then attaches
 * through setLauncher, giving the model the callbacks it binds to.
 */
package com.torrovex.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Process;

import favorites.FavoritesStore;

/**
 * The launcher's process-wide state: the device profile, the icon cache and the model, made once
 * for the application. Package installs, removals and changes reach the model from here.
 */
public class LauncherAppState {
    /**
     * Set on the first getInstance call and never cleared, so every later caller shares these
     * objects.
     */
    private static LauncherAppState INSTANCE;

    private final Context mContext;
    private final InvariantDeviceProfile mInvariantDeviceProfile;
    private final IconCache mIconCache;
    private final LauncherModel mModel;
    private final FavoritesStore mFavoritesStore;

    public static synchronized LauncherAppState getInstance(Context context) {
        if (INSTANCE == null) {
            // The application context is kept, so the singleton never holds on to the activity
            // that first asked for it.
            INSTANCE = new LauncherAppState(context.getApplicationContext());
        }
        return INSTANCE;
    }

    public static InvariantDeviceProfile getIDP(Context context) {
        return getInstance(context).getInvariantDeviceProfile();
    }

    private LauncherAppState(Context context) {
        mContext = context;
        mInvariantDeviceProfile = new InvariantDeviceProfile(context);
        mIconCache = new IconCache(context, mInvariantDeviceProfile);
        mModel = new LauncherModel(this, mIconCache);
        mFavoritesStore = new FavoritesStore(context);

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a "package:" data uri, so without this scheme the filter would
        // match none of the three actions.
        filter.addDataScheme("package");
        // From API 33 the receiver is registered as not exported; older releases only have the
        // overload without that flag.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(new PackageReceiver(mModel), filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(new PackageReceiver(mModel), filter);
        }
    }

    public Context getContext() {
        return mContext;
    }

    public InvariantDeviceProfile getInvariantDeviceProfile() {
        return mInvariantDeviceProfile;
    }

    public IconCache getIconCache() {
        return mIconCache;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    /** The launch counts of the apps (the drawer's most-used row). */
    public FavoritesStore getFavoritesStore() {
        return mFavoritesStore;
    }

    /** The launcher activity starts taking the model's binds. */
    public LauncherModel setLauncher(Callbacks launcher) {
        // initialize stops any running loader before swapping the callbacks, so binds meant for an
        // earlier activity are not delivered to this one.
        mModel.initialize(launcher);
        return mModel;
    }

    /** Package broadcasts of the system go to the model (an update's remove+add is one change). */
    static final class PackageReceiver extends BroadcastReceiver {
        final LauncherModel model;

        PackageReceiver(LauncherModel model) {
            this.model = model;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            // For a data uri like "package:com.example.app" this yields "com.example.app"; a
            // missing uri or an empty name ends the call.
            String pkg = data == null ? null : data.getSchemeSpecificPart();
            if (pkg == null || pkg.isEmpty()) {
                return;
            }
            // An update sends REMOVED and then ADDED, both with this flag set. The REMOVED half is
            // dropped and the ADDED half becomes onPackageChanged, so the app's icons are never
            // deleted.
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_CHANGED.equals(action)) {
                // Every call passes this process's own user, whatever user the broadcast
                // concerned.
                model.onPackageChanged(pkg, Process.myUserHandle());
            } else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                if (!replacing) {
                    model.onPackageRemoved(pkg, Process.myUserHandle());
                }
            } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                if (replacing) {
                    model.onPackageChanged(pkg, Process.myUserHandle());
                } else {
                    model.onPackageAdded(pkg, Process.myUserHandle());
                }
            }
        }
    }
}
