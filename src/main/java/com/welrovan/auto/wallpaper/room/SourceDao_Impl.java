/*
 * Implements SourceDao with hand-written SQL over the sources table. The LiveData methods wrap
 * blocking reads in Room's invalidation tracker, so they rerun off the main thread after each
 * change to sources. read turns cursor rows into Source objects, and selectSource rewrites every
 * row's selected flag in one transaction.
 */
package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class SourceDao_Impl extends SourceDao {
    private final RoomDatabase __db;

    public SourceDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public LiveData<List<Source>> getSources() {
        // false marks the query as not run in a transaction. Room reruns the lambda on its query
        // executor each time sources changes, for example after selectSource.
        return __db.getInvalidationTracker().createLiveData(new String[]{"sources"}, false,
                () -> read("SELECT * FROM sources ORDER BY _id"));
    }

    @Override
    public LiveData<Source> getCurrentSource() {
        return __db.getInvalidationTracker().createLiveData(new String[]{"sources"}, false,
                this::getCurrentSourceBlocking);
    }

    @Override
    public Source getCurrentSourceBlocking() {
        // ORDER BY _id LIMIT 1 picks the earliest-added row if more than one is selected. An empty
        // result gives null.
        List<Source> sources = read("SELECT * FROM sources WHERE selected=1 ORDER BY _id LIMIT 1");
        return sources.isEmpty() ? null : sources.get(0);
    }

    @Override
    public void selectSource(ComponentName componentName) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(
                "UPDATE sources SET selected = (component_name = ?)");
        stmt.bindString(1, componentName.flattenToShortString());
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached, and otherwise
            // rolls back. An error while closing the statement afterwards is swallowed.
            __db.endTransaction();
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    private List<Source> read(String sql) {
        __db.assertNotSuspendingTransaction();
        List<Source> sources = new ArrayList<>();
        try (Cursor cursor = __db.query(new SimpleSQLiteQuery(sql))) {
            while (cursor.moveToNext()) {
                // component_name is NOT NULL, so a string always reaches unflattenFromString. The
                // nullable activity columns go through component instead.
                Source source = new Source(ComponentName.unflattenFromString(
                        cursor.getString(cursor.getColumnIndexOrThrow("component_name"))));
                source.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                source.label = cursor.getString(cursor.getColumnIndexOrThrow("label"));
                source.color = cursor.getInt(cursor.getColumnIndexOrThrow("color"));
                // The INTEGER flag becomes a boolean; any nonzero value counts as selected.
                source.selected = cursor.getInt(cursor.getColumnIndexOrThrow("selected")) != 0;
                source.settingsActivity = component(cursor, "settings_activity");
                source.setupActivity = component(cursor, "setup_activity");
                sources.add(source);
            }
        }
        return sources;
    }

    private static ComponentName component(Cursor cursor, String column) {
        String value = cursor.getString(cursor.getColumnIndexOrThrow(column));
        // A NULL column gives a null ComponentName without calling unflattenFromString.
        return value == null ? null : ComponentName.unflattenFromString(value);
    }
}
