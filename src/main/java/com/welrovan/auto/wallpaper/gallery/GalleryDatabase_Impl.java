/*
 * Defines the Room database behind the gallery, with two tables, chosen_photos and metadata_cache.
 * Each table has an autoincrement _id and a unique index on uri. Room calls the delegate built in
 * createOpenHelper to create, drop, open and validate the schema. onOpen stores the live database
 * and starts invalidation tracking before any registered onOpen callbacks run. The two DAO
 * accessors each create their DAO once on first use and return that same instance afterwards, and
 * the invalidation tracker watches both tables.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GalleryDatabase_Impl extends GalleryDatabase {
    /**
     * Volatile lets the accessors' unlocked null check see a DAO that was fully built under the
     * lock.
     */
    public volatile ChosenPhotoDao_Impl _galleryDao;
    public volatile MetadataDao_Impl _metadataDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 6
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // The unique index on uri means inserting a second row with the same uri breaks
                // the constraint, so each uri can have only one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS `chosen_photos` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `is_tree_uri` INTEGER NOT NULL)");
                db.execSQL("CREATE UNIQUE INDEX `index_chosen_photos_uri` ON `chosen_photos` (`uri`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `metadata_cache` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uri` TEXT NOT NULL, `datetime` INTEGER, `location` TEXT)");
                db.execSQL("CREATE UNIQUE INDEX `index_metadata_cache_uri` ON `metadata_cache` (`uri`)");
                // room_master_table holds the schema identity hash in the fixed row id 42, and
                // INSERT OR REPLACE keeps a single row there. The same hash is passed to the
                // RoomOpenHelper below, so Room can detect an on-disk schema that does not match
                // this code.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"591bae162b18b21f88ae807552cf255b\")");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; room_master_table stays, and its row is
                // overwritten the next time createAllTables runs.
                db.execSQL("DROP TABLE IF EXISTS `chosen_photos`");
                db.execSQL("DROP TABLE IF EXISTS `metadata_cache`");
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                if (GalleryDatabase_Impl.this.mCallbacks != null) {
                    // Callbacks have no create hook; only their presence is checked
                    for (int i = 0; i < GalleryDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) GalleryDatabase_Impl.this.mCallbacks.get(i)).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database is assigned and the tracker set up before the user callbacks run,
                // so any query a callback makes uses a ready database.
                GalleryDatabase_Impl.this.mDatabase = db;
                GalleryDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (GalleryDatabase_Impl.this.mCallbacks != null) {
                    for (int i = 0; i < GalleryDatabase_Impl.this.mCallbacks.size(); i++) {
                        ((RoomDatabase.Callback) GalleryDatabase_Impl.this.mCallbacks.get(i)).onOpen(db);
                    }
                }
            }

            @Override
            public final void validateMigration(SupportSQLiteDatabase db) {
                // The last argument of each Column is its primary-key position, so _id is key
                // column 1 and the other columns are 0. The first empty set means the table has no
                // foreign keys.
                HashMap hashMap = new HashMap<>(3);
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                hashMap.put("uri", new TableInfo.Column("uri", "TEXT", true, 0));
                hashMap.put("is_tree_uri", new TableInfo.Column("is_tree_uri", "INTEGER", true, 0));
                HashSet hashSet = new HashSet<>(0);
                HashSet hashSet2 = new HashSet<>(1);
                hashSet2.add(new TableInfo.Index("index_chosen_photos_uri", true, Arrays.asList(new String[]{"uri"})));
                TableInfo expected = new TableInfo("chosen_photos", hashMap, hashSet, hashSet2);
                // read loads the real schema from the migrated file. Any difference in columns,
                // types, nullability or indices throws, which stops the DAOs from running against
                // a table that does not match them.
                TableInfo found = TableInfo.read(db, "chosen_photos");
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle chosen_photos(com.welrovan.auto.wallpaper.gallery.ChosenPhoto).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap hashMap2 = new HashMap<>(4);
                hashMap2.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                hashMap2.put("uri", new TableInfo.Column("uri", "TEXT", true, 0));
                // datetime and location are nullable here, as in the CREATE TABLE SQL, which
                // leaves out NOT NULL for these two columns.
                hashMap2.put("datetime", new TableInfo.Column("datetime", "INTEGER", false, 0));
                hashMap2.put("location", new TableInfo.Column("location", "TEXT", false, 0));
                HashSet hashSet3 = new HashSet<>(0);
                HashSet hashSet4 = new HashSet<>(1);
                hashSet4.add(new TableInfo.Index("index_metadata_cache_uri", true, Arrays.asList(new String[]{"uri"})));
                TableInfo expected2 = new TableInfo("metadata_cache", hashMap2, hashSet3, hashSet4);
                TableInfo found2 = TableInfo.read(db, "metadata_cache");
                if (!expected2.equals(found2)) {
                    throw new IllegalStateException("Migration didn't properly handle metadata_cache(com.welrovan.auto.wallpaper.gallery.Metadata).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
            }
        }, "591bae162b18b21f88ae807552cf255b", "ad83af959f44d71e1ed01d3f18be8cf6");
        Context context = configuration.context;
        // The helper configuration cannot be built without a context, so a configuration that
        // lacks one fails here instead of later, when the file is opened.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The two false flags turn off the no-backup directory and data loss on corruption
        // recovery for this helper.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, configuration.name, callback, false, false));
    }

    @Override
    public final ChosenPhotoDao chosenPhotoDao() {
        ChosenPhotoDao_Impl dao;
        // Once the DAO exists, this fast path returns without locking. Inside the lock the null
        // check runs again, so two threads that race here still end up sharing one instance.
        if (this._galleryDao != null) {
            return this._galleryDao;
        }
        synchronized (this) {
            if (this._galleryDao == null) {
                this._galleryDao = new ChosenPhotoDao_Impl(this);
            }
            dao = this._galleryDao;
        }
        return dao;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Lists both tables so that observers of either one are told about changes; a table
        // missing from this list would not cause invalidation.
        return new InvalidationTracker(this, "chosen_photos", "metadata_cache");
    }

    @Override
    public final MetadataDao metadataDao() {
        // Uses the same lazy, locked creation as chosenPhotoDao and locks the same monitor (this),
        // so the two accessors also wait for each other.
        MetadataDao_Impl dao;
        if (this._metadataDao != null) {
            return this._metadataDao;
        }
        synchronized (this) {
            if (this._metadataDao == null) {
                this._metadataDao = new MetadataDao_Impl(this);
            }
            dao = this._metadataDao;
        }
        return dao;
    }
}
