/*
 * Supplies the Room machinery behind MuzeiDatabase. createOpenHelper creates the version-1 schema,
 * forwards create and open events to the builder's callbacks, and checks the table's shape after a
 * migration. createInvalidationTracker watches the sources table, so LiveData queries rerun when
 * it changes. sourceDao lazily makes a single SourceDao_Impl per database. The identity hash
 * written into room_master_table and the one given to RoomOpenHelper must stay equal, or Room
 * refuses to open the file.
 */
package com.welrovan.auto.wallpaper.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/** The Room implementation of MuzeiDatabase: the sources table. */
public final class MuzeiDatabase_Impl extends MuzeiDatabase {
    private volatile SourceDao _sourceDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 1 is the schema version that Room compares with the version stored in the database file
        // when it opens it.
        RoomOpenHelper callback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // These columns map onto Source's fields in SourceDao_Impl.read. Every insert must
                // supply the NOT NULL ones (component_name, color, selected), as addSource does.
                db.execSQL("CREATE TABLE IF NOT EXISTS `sources` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `component_name` TEXT NOT NULL, `label` TEXT, `color` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `settings_activity` TEXT, `setup_activity` TEXT)");
                // The unique index allows one row per service component. This is what lets
                // addSource's CONFLICT_IGNORE skip duplicate inserts.
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sources_component_name` ON `sources` (`component_name`)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must equal the strings passed to RoomOpenHelper below.
                // Room checks them on open, so changing one alone breaks opening.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'auto-wallpaper-sources-1')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only sources is dropped here, the one table this database declares.
                db.execSQL("DROP TABLE IF EXISTS `sources`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // mCallbacks holds the builder's callbacks, including MuzeiDatabase's seeding one.
                // It is null when none were added.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the tracker and the callbacks run, so they can already
                // use the open database.
                mDatabase = db;
                // This installs the change tracking that makes writes to sources notify the
                // LiveData built in SourceDao_Impl.
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback c : mCallbacks) {
                        c.onOpen(db);
                    }
                }
            }

            // This runs after a migration. It rebuilds the expected table description and throws
            // if the real table differs in any column or index.
            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
                HashMap<String, TableInfo.Column> columns = new HashMap<>();
                // The arguments are name, SQL type, not-null, and position in the primary key: 1
                // for _id, 0 for every other column.
                columns.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1));
                columns.put("component_name", new TableInfo.Column("component_name", "TEXT", true, 0));
                columns.put("label", new TableInfo.Column("label", "TEXT", false, 0));
                columns.put("color", new TableInfo.Column("color", "INTEGER", true, 0));
                columns.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
                columns.put("settings_activity", new TableInfo.Column("settings_activity", "TEXT", false, 0));
                columns.put("setup_activity", new TableInfo.Column("setup_activity", "TEXT", false, 0));
                HashSet<TableInfo.Index> indices = new HashSet<>();
                indices.add(new TableInfo.Index("index_sources_component_name", true, Arrays.asList("component_name")));
                // The empty set means the table declares no foreign keys.
                TableInfo expected = new TableInfo("sources", columns, new HashSet<>(), indices);
                TableInfo found = TableInfo.read(db, "sources");
                if (!expected.equals(found)) {
                    throw new IllegalStateException("Migration didn't properly handle sources.\n Expected:\n" + expected + "\n Found:\n" + found);
                }
            }
        }, "auto-wallpaper-sources-1", "auto-wallpaper-sources-1");
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(
                configuration.context, configuration.name, callback, false, false));
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only sources is tracked, which is the table every createLiveData call in SourceDao_Impl
        // subscribes to.
        return new InvalidationTracker(this, "sources");
    }

    @Override
    public SourceDao sourceDao() {
        // A double-checked read of the volatile field hands every caller the same DAO, even when
        // first called from several threads.
        if (_sourceDao == null) {
            synchronized (this) {
                if (_sourceDao == null) {
                    _sourceDao = new SourceDao_Impl(this);
                }
            }
        }
        return _sourceDao;
    }
}
