/*
 * Implements chosen_photos access over a Room database with hand-written SQL: reads go through
 * read, which turns each cursor row into a ChosenPhoto, and writes compile a statement and run it
 * inside a transaction. Id lists become an IN clause with one placeholder per id, built by marks.
 * Each method first asserts that it is not called inside a suspending transaction.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public final class ChosenPhotoDao_Impl extends ChosenPhotoDao {
    private final RoomDatabase __db;

    public ChosenPhotoDao_Impl(RoomDatabase db) {
        this.__db = db;
    }

    @Override
    public List<ChosenPhoto> getPhotos() {
        return read(new SimpleSQLiteQuery("SELECT * FROM chosen_photos ORDER BY _id DESC"));
    }

    @Override
    public List<ChosenPhoto> queryPhotos(List<?> ids) {
        // The ids are bound in list order, one per placeholder; three ids give IN (?,?,?).
        return read(new SimpleSQLiteQuery("SELECT * FROM chosen_photos WHERE _id IN (" + marks(ids.size()) + ")",
                ids.toArray()));
    }

    @Override
    public long insertChosenPhoto(ChosenPhoto photo) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(
                "INSERT OR REPLACE INTO `chosen_photos` (`uri`,`is_tree_uri`) VALUES (?,?)");
        __db.beginTransaction();
        try {
            stmt.bindString(1, photo.uri.toString());
            stmt.bindLong(2, photo.isTreeUri ? 1 : 0);
            // executeInsert gives the new row id, which is written back into photo so the caller's
            // object matches its row.
            long id = stmt.executeInsert();
            __db.setTransactionSuccessful();
            photo.id = id;
            return id;
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, otherwise it
            // rolls back; errors while closing are ignored so they can't hide the result or the
            // original exception.
            __db.endTransaction();
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void deletePhotos(List<?> ids) {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement stmt = __db.compileStatement(
                "DELETE FROM chosen_photos WHERE _id IN (" + marks(ids.size()) + ")");
        for (int i = 0; i < ids.size(); i++) {
            // Each id must be a Number and is bound as a long by position; any other type throws
            // ClassCastException before the transaction starts.
            stmt.bindLong(i + 1, ((Number) ids.get(i)).longValue());
        }
        __db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            try {
                stmt.close();
            } catch (Exception ignored) {
            }
        }
    }

    private List<ChosenPhoto> read(SimpleSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        List<ChosenPhoto> photos = new ArrayList<>();
        try (Cursor cursor = __db.query(query)) {
            // Column indexes are looked up once by name, and a missing column throws instead of
            // reading the wrong data.
            int id = cursor.getColumnIndexOrThrow("_id");
            int uri = cursor.getColumnIndexOrThrow("uri");
            int tree = cursor.getColumnIndexOrThrow("is_tree_uri");
            while (cursor.moveToNext()) {
                ChosenPhoto photo = new ChosenPhoto(Uri.parse(cursor.getString(uri)));
                photo.id = cursor.getLong(id);
                // is_tree_uri is stored as 0 or 1 by insertChosenPhoto; any nonzero value reads as
                // true.
                photo.isTreeUri = cursor.getInt(tree) != 0;
                photos.add(photo);
            }
        }
        return photos;
    }

    private static String marks(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            // The first mark has no comma, so marks(3) gives ?,?,? and marks(0) gives an empty
            // string.
            sb.append(i == 0 ? "?" : ",?");
        }
        return sb.toString();
    }
}
