/*
 * Stores every workspace, dock and folder item in one SQLite table and serves it through a
 * ContentProvider. A uri with an id appended addresses one row; the bare uri addresses the whole
 * table. Ids come from DatabaseHelper's in-memory counter, which is seeded from the table's
 * largest _id the first time it is needed. Callers either ask for an id through call() or let
 * insert pick one. loadFromAssets fills a table that is still empty, one insert per JSON row,
 * reserving each id first through the same counter.
 */
package com.torrovex.launcher;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;

/**
 * The launcher's database: the favorites table holds every workspace, dock and folder item
 * (apps, shortcuts, folders, widgets) with its place. The model reads and writes it through the
 * ContentResolver (content://com.welrovan.oreo.settings/favorites[/id]).
 */
public class LauncherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.welrovan.oreo.settings";
    public static final String TABLE_FAVORITES = "favorites";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE_FAVORITES);
    public static final String METHOD_NEW_ITEM_ID = "generate_new_item_id";
    public static final String EXTRA_VALUE = "value";
    static final String DATABASE_NAME = "launcher.db";
    static final int DATABASE_VERSION = 1;

    /**
     * Created in onCreate; every query, insert, update, delete and id request goes through it.
     */
    DatabaseHelper mOpenHelper;

    public static Uri getContentUri(long id) {
        return ContentUris.withAppendedId(CONTENT_URI, id);
    }

    /** A new, unused item id (the model sets it on an item before it stores the item). */
    public static long newItemId(Context context) {
        Bundle result = context.getContentResolver().call(CONTENT_URI, METHOD_NEW_ITEM_ID, null, null);
        return result.getLong(EXTRA_VALUE);
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new DatabaseHelper(getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        // A uri of the form favorites/<id> has two path segments and is treated as a single item;
        // the bare table uri is a directory.
        return uri.getPathSegments().size() > 1 ? "vnd.android.cursor.item/" + TABLE_FAVORITES
                : "vnd.android.cursor.dir/" + TABLE_FAVORITES;
    }

    /** The row id of an item uri goes into the selection; its value is bound as an argument. */
    private static String[] whereArgs(Uri uri, String selection, String[] selectionArgs, StringBuilder where) {
        // For a table uri the caller's selection and arguments pass through unchanged, or the
        // selection stays empty if it was null.
        if (uri.getPathSegments().size() < 2) {
            where.append(selection == null ? "" : selection);
            return selectionArgs;
        }
        where.append("_id=?");
        // The caller's selection is wrapped in parentheses, so an OR inside it cannot escape the
        // row-id condition.
        if (selection != null && !selection.isEmpty()) {
            where.append(" AND (").append(selection).append(')');
        }
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        // The id argument goes first, matching the leading "_id=?". For example, favorites/42 with
        // selection "container=?" and argument "5" gives "_id=? AND (container=?)" with arguments
        // "42", "5".
        args[0] = uri.getLastPathSegment();
        if (n > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, n);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        StringBuilder where = new StringBuilder();
        String[] args = whereArgs(uri, selection, selectionArgs, where);
        Cursor c = mOpenHelper.getReadableDatabase().query(TABLE_FAVORITES, projection,
                where.length() == 0 ? null : where.toString(), args, null, null, sortOrder);
        // The cursor watches the requested uri, so it sees notifyChange calls made on that uri.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Rows inserted without an _id get the next counter value; rows with one keep it.
        if (!values.containsKey("_id")) {
            values.put("_id", mOpenHelper.generateNewItemId());
        }
        long id = mOpenHelper.getWritableDatabase().insert(TABLE_FAVORITES, null, values);
        // A negative result means the insert failed; the caller then gets null rather than a uri.
        if (id < 0) {
            return null;
        }
        // Raises the counter past an id the caller chose, so a later generated id cannot repeat
        // it.
        mOpenHelper.checkId(id);
        return getContentUri(id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String[] args = whereArgs(uri, selection, selectionArgs, where);
        return mOpenHelper.getWritableDatabase().update(TABLE_FAVORITES, values,
                where.length() == 0 ? null : where.toString(), args);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        StringBuilder where = new StringBuilder();
        String[] args = whereArgs(uri, selection, selectionArgs, where);
        return mOpenHelper.getWritableDatabase().delete(TABLE_FAVORITES,
                where.length() == 0 ? null : where.toString(), args);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Any other method name gets an empty Bundle back.
        if (METHOD_NEW_ITEM_ID.equals(method)) {
            result.putLong(EXTRA_VALUE, mOpenHelper.generateNewItemId());
        }
        return result;
    }

    /**
     * Fills an empty favorites table with the default layout shipped as the asset
     * "default_workspace.json" (an array of rows keyed by column name); without that asset nothing
     * is added.
     */
    public static void loadFromAssets(Context context, android.content.res.AssetManager assets) {
        try (Cursor c = context.getContentResolver().query(CONTENT_URI, new String[]{"_id"}, null, null, null)) {
            // Returns when the table already holds rows, or when the query gives no cursor, so
            // existing items are never overwritten.
            if (c == null || c.getCount() > 0) {
                return;
            }
        }
        try (java.io.InputStream in = assets.open("default_workspace.json")) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            org.json.JSONArray rows = new org.json.JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < rows.length(); i++) {
                org.json.JSONObject row = rows.getJSONObject(i);
                ContentValues values = new ContentValues();
                for (java.util.Iterator<String> keys = row.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every value is stored as its string form; SQLite's column affinity then
                    // converts numeric text in INTEGER columns.
                    values.put(key, row.get(key).toString());
                }
                // Any _id given in the asset is replaced by a freshly reserved one.
                values.put("_id", newItemId(context));
                context.getContentResolver().insert(CONTENT_URI, values);
            }
        } catch (java.io.IOException | org.json.JSONException e) {
            // A missing asset or malformed JSON is logged and stops the import. Rows inserted
            // before the failure stay.
            android.util.Log.w("LauncherProvider", "No default workspace loaded: " + e);
        }
    }

    static class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * -1 means not yet read from the table; generateNewItemId loads it lazily on first use.
         */
        private long mMaxItemId = -1;

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE favorites ("
                    + "_id INTEGER PRIMARY KEY,"
                    + "title TEXT,"
                    + "intent TEXT,"
                    + "container INTEGER,"
                    + "screen INTEGER,"
                    + "cellX INTEGER,"
                    + "cellY INTEGER,"
                    + "spanX INTEGER,"
                    + "spanY INTEGER,"
                    + "itemType INTEGER,"
                    + "appWidgetId INTEGER NOT NULL DEFAULT -1,"
                    + "appWidgetProvider TEXT,"
                    + "icon BLOB,"
                    + "rank INTEGER NOT NULL DEFAULT 0,"
                    + "modified INTEGER NOT NULL DEFAULT 0"
                    + ");");
            // onCreate has just made an empty table, so the counter starts at 0 without a query
            // and the first id handed out is 1.
            mMaxItemId = 0;
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        /**
         * Synchronized together with checkId, so concurrent calls get distinct ids. If the largest
         * stored _id is 41, the first call returns 42 and the next returns 43.
         */
        synchronized long generateNewItemId() {
            if (mMaxItemId < 0) {
                Cursor c = getReadableDatabase().rawQuery("SELECT MAX(_id) FROM favorites", null);
                try {
                    mMaxItemId = c.moveToNext() ? c.getLong(0) : 0;
                } finally {
                    c.close();
                }
            }
            return ++mMaxItemId;
        }

        synchronized void checkId(long id) {
            // The counter only moves upward; smaller ids leave it unchanged.
            if (id > mMaxItemId) {
                mMaxItemId = id;
            }
        }
    }
}
