/*
 * Gives the gallery source one shared Room database, built on first use from the application
 * context under double-checked locking. clearAllTables empties chosen_photos and metadata_cache in
 * one transaction and must not run on the main thread.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The gallery source's database: the photos (or folders) the user chose and the metadata read from
 * them. Its tables and schema are in GalleryDatabase_Impl.
 */
public abstract class GalleryDatabase extends RoomDatabase {
    /**
     * Volatile so the unlocked null check can't see a half-built instance.
     */
    private static volatile GalleryDatabase sInstance;

    public abstract ChosenPhotoDao chosenPhotoDao();

    public abstract MetadataDao metadataDao();

    public static GalleryDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (GalleryDatabase.class) {
                if (sInstance == null) {
                    // The application context keeps the shared instance from holding on to an
                    // activity.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(), GalleryDatabase.class,
                            "gallery_source.db").build();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void clearAllTables() {
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share the transaction, so a failure in either rolls both back.
            beginTransaction();
            db.execSQL("DELETE FROM `chosen_photos`");
            db.execSQL("DELETE FROM `metadata_cache`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }
}
