/*
 * Caches, per ComponentName, an activity's label and an icon bitmap made at the launcher's icon
 * size. Every lookup goes through cacheLocked: a hit returns the stored entry, while a miss
 * resolves the activity (through a launcher intent when no ActivityInfo is supplied), draws its
 * themed icon into a square bitmap, cuts it to the configured shape, and stores the result. Every
 * method that reads or changes mCache is synchronized on the instance, so the map is only touched
 * under that lock. Entries stay cached until removeIconsForPkg, clear or updateIcons drops them.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import java.util.HashMap;

import org.json.JSONObject;

import app.icon.AdaptiveIconShape;
import app.icon.IconShaper;
import app.packages.PackageSet;
import com.torrovex.launcher.setting.LauncherPrefs;
import util.FileUtils;

/** Titles and icon bitmaps of the installed activities, made once at the launcher's icon size. */
public class IconCache {
    private final Context mContext;
    private final PackageManager mPackageManager;
    /**
     * The side length in pixels of every bitmap this class makes, taken from inv.iconBitmapSize.
     */
    private final int mIconBitmapSize;
    private final int mIconDpi;
    /**
     * Keyed by ComponentName alone; the user passed to getIcon has no part in the lookup.
     */
    private final HashMap<ComponentName, CacheEntry> mCache = new HashMap<>();
    /**
     * Built on first use by getDefaultIcon and reused after that.
     */
    private Bitmap mDefaultIcon;
    /** The icon background colour of the applied icon adapter theme; -1 when there is none. */
    private int mColorBg = -1;
    /**
     * Created once at the icon size and used for every shaped icon.
     */
    private final IconShaper mShaper;

    static class CacheEntry {
        CharSequence title;
        Bitmap icon;
    }

    public IconCache(Context context, InvariantDeviceProfile inv) {
        mContext = context;
        mPackageManager = context.getPackageManager();
        mIconBitmapSize = inv.iconBitmapSize;
        mIconDpi = inv.fillResIconDpi;
        mShaper = new IconShaper(context, mIconBitmapSize);
    }

    /** Fills in the app's title and icon. */
    public synchronized void getTitleAndIcon(AppInfo app, ActivityInfo info) {
        // On a cache hit the passed ActivityInfo is ignored, so the title and icon come from the
        // first load until the entry is dropped.
        CacheEntry entry = cacheLocked(app.componentName, info);
        app.title = entry.title;
        app.contentDescription = entry.title;
        app.iconBitmap = entry.icon;
    }

    /** The icon of the activity the intent starts, or the default icon when it is not installed. */
    public synchronized Bitmap getIcon(Intent intent, UserHandle user) {
        // A null intent, or one with no explicit component (such as a tel: uri), gets the default
        // icon without touching the cache.
        ComponentName cn = intent == null ? null : intent.getComponent();
        if (cn == null) {
            return getDefaultIcon();
        }
        return cacheLocked(cn, null).icon;
    }

    public synchronized CharSequence getTitle(ComponentName cn) {
        return cacheLocked(cn, null).title;
    }

    /**
     * Callers must hold the instance lock; every caller of this method is synchronized.
     */
    private CacheEntry cacheLocked(ComponentName cn, ActivityInfo info) {
        CacheEntry entry = mCache.get(cn);
        if (entry != null) {
            return entry;
        }
        entry = new CacheEntry();
        // Without an ActivityInfo, the activity is resolved as a MAIN/LAUNCHER intent aimed at the
        // component; the result is null when it is not installed or not a launcher activity.
        if (info == null) {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setComponent(cn);
            ResolveInfo ri = mPackageManager.resolveActivity(intent, 0);
            info = ri == null ? null : ri.activityInfo;
        }
        if (info != null) {
            entry.title = info.loadLabel(mPackageManager);
            // The icon is themed first, then drawn to the icon size, and only then shaped, so the
            // shaper always receives a square bitmap of mIconBitmapSize.
            entry.icon = shapeIcon(createIconBitmap(app.iconpack.IconPackReceiver.themedIcon(mContext, cn, info.loadIcon(mPackageManager))));
        } else {
            // An unresolved activity gets its short class name and the default icon. This miss is
            // cached as well, so a later install still shows it until the entry is removed.
            entry.title = cn.getShortClassName();
            entry.icon = getDefaultIcon();
        }
        mCache.put(cn, entry);
        return entry;
    }

    public synchronized void removeIconsForPkg(String packageName) {
        // Removes the entries for every component in the package, so each is rebuilt on its next
        // lookup.
        mCache.keySet().removeIf(cn -> cn.getPackageName().equals(packageName));
    }

    public synchronized void clear() {
        mCache.clear();
    }

    public Drawable getFullResDefaultActivityIcon() {
        return mPackageManager.getDefaultActivityIcon();
    }

    public synchronized Bitmap getDefaultIcon() {
        if (mDefaultIcon == null) {
            mDefaultIcon = createIconBitmap(getFullResDefaultActivityIcon());
        }
        return mDefaultIcon;
    }

    public int getColorBg() {
        return mColorBg;
    }

    public void setColorBg(int color) {
        mColorBg = color;
    }

    /** Draws the drawable into a square bitmap of the launcher's icon size. */
    public Bitmap createIconBitmap(Drawable icon) {
        int size = mIconBitmapSize;
        // A BitmapDrawable whose bitmap already matches the size is returned as is, without a
        // copy. For example, at size 144 a 144x144 bitmap comes straight back, while a 192x192
        // bitmap is redrawn into a new 144x144 one.
        if (icon instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) icon).getBitmap();
            if (b != null && b.getWidth() == size && b.getHeight() == size) {
                return b;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        // A null drawable yields a blank, fully transparent bitmap of the icon size.
        if (icon != null) {
            Canvas canvas = new Canvas(bitmap);
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * The icon cut to the shape the settings name: the theme's "pref_override_icon_shape" (e.g.
     * "Circle"), else the icon settings' shape, else the "shape" of the applied "pref_icon_adapter".
     */
    private Bitmap shapeIcon(Bitmap icon) {
        AdaptiveIconShape shape = FileUtils.findShape(LauncherPrefs.getStringCustomDefault(mContext, "pref_override_icon_shape", "").toLowerCase());
        // The icon settings' shape is used only when the override yields no shape.
        if (shape == null) {
            shape = FileUtils.getIconPath(mContext);
        }
        // A NONE result falls through to the "shape" field of the "pref_icon_adapter" JSON;
        // malformed JSON gives null, which leaves the icon unshaped.
        if (shape == AdaptiveIconShape.NONE) {
            try {
                shape = FileUtils.findShape(new JSONObject(LauncherPrefs.getStringCustomDefault(mContext, "pref_icon_adapter", "{}")).optString("shape"));
            } catch (org.json.JSONException e) {
                shape = null;
            }
        }
        // When no shape applies, the drawn bitmap is returned unchanged.
        return shape == null || shape == AdaptiveIconShape.NONE ? icon : mShaper.getShapedIcon(icon, shape, new PackageSet(), mIconBitmapSize);
    }

    /** Drops every cached icon and has the model load them again (after an icon style change). */
    public static void updateIcons(Context context, IconCache iconCache) {
        // The cache is cleared before the reload so the model's fresh lookups rebuild every icon
        // with the current style.
        iconCache.clear();
        LauncherAppState.getInstance(context).getModel().forceReload();
    }
}
