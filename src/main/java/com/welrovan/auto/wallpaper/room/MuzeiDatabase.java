/*
 * Keeps one process-wide Room database of wallpaper sources, built lazily on the first getInstance
 * call with double-checked locking. A creation callback seeds the starting rows through addSource,
 * only when the database file is first created. The DAO comes from the Room-made subclass, and
 * clearAllTables empties the sources table inside one transaction.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.gallery.GalleryArtSource;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.oreo.R;

import android.content.ComponentName;

/**
 * The auto-wallpaper database: the wallpaper sources. It starts with the two built-in sources, the
 * online wallpapers ("Featured art", selected) and the user's photos (whose settings screen adds
 * photos), in that order.
 */
public abstract class MuzeiDatabase extends RoomDatabase {
    /**
     * volatile, so the unlocked null check in getInstance never sees a half-built instance
     * published by another thread.
     */
    private static volatile MuzeiDatabase sInstance;

    public abstract SourceDao sourceDao();

    public static MuzeiDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MuzeiDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps the singleton from holding on to whatever
                    // activity or service first asked for it.
                    Context app = context.getApplicationContext();
                    sInstance = Room.databaseBuilder(app, MuzeiDatabase.class, "muzei.db")
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(SupportSQLiteDatabase db) {
                                    // Room calls onCreate only when the file is new, not on later
                                    // opens, so the seeding runs once. Featured art is inserted
                                    // first and gets the lower _id, which SourceDao_Impl orders
                                    // by.
                                    addSource(db, app, FeaturedArtSource.class, R.string.featuredart_source_title, true, null);
                                    addSource(db, app, GalleryArtSource.class, R.string.gallery_source_title, false,
                                            GallerySettingsActivity.class);
                                }
                            }).build();
                }
            }
        }
        return sInstance;
    }

    private static void addSource(SupportSQLiteDatabase db, Context context, Class<?> service, int label, boolean selected,
            Class<?> settings) {
        ContentValues values = new ContentValues();
        // The short flattened form is what SourceDao_Impl.read turns back into a ComponentName
        // with unflattenFromString.
        values.put("component_name", new ComponentName(context, service).flattenToShortString());
        values.put("label", context.getString(label));
        // A color of 0 makes SourceListObserver fall back to its fixed default tint.
        values.put("color", 0);
        values.put("selected", selected ? 1 : 0);
        if (settings != null) {
            values.put("settings_activity", new ComponentName(context, settings).flattenToShortString());
        }
        // With the unique index on component_name, CONFLICT_IGNORE leaves an existing row for the
        // same service as it is instead of failing.
        db.insert("sources", SQLiteDatabase.CONFLICT_IGNORE, values);
    }

    @Override
    public void clearAllTables() {
        // assertNotMainThread throws on the main thread, so callers must clear the table from a
        // background thread.
        assertNotMainThread();
        try {
            beginTransaction();
            // Only sources is emptied; room_master_table and its identity hash stay, so the next
            // open still matches.
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `sources`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
