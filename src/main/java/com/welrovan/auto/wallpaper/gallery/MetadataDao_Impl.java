/*
 * Holds the Room database for metadata_cache access; no queries are defined.
 */
package com.welrovan.auto.wallpaper.gallery;

import androidx.room.RoomDatabase;

public final class MetadataDao_Impl extends MetadataDao {
    private final RoomDatabase __db;

    public MetadataDao_Impl(RoomDatabase db) {
        this.__db = db;
    }
}
