/*
 * Serves customization settings from a private SharedPreferences file, keyed by the last path
 * segment of the URI. A string value lives under the key itself, and a boolean lives under the key
 * plus "/boolean". A query returns at most one row carrying both columns, and an update writes
 * whichever of the two columns the values hold. Insert, delete and type lookups do nothing.
 */
package app.iconsettings;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The launcher's customization settings (content://&lt;package&gt;.customization/&lt;key&gt;, see
 * StoreHelper): one row per key, holding the "name" or "boolean_value" the style picker last wrote.
 */
public final class CustomizationProvider extends ContentProvider {
    private SharedPreferences prefs;

    @Override
    public boolean onCreate() {
        prefs = getContext().getSharedPreferences("customization", 0);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String key = uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(new String[]{"name", "boolean_value"});
        // A row appears if either value is stored; a missing string reads as null and a missing
        // boolean as 0. For example, after writing only boolean_value true for "x", a query of "x"
        // gives the row {null, 1}.
        if (prefs.contains(key) || prefs.contains(key + "/boolean")) {
            cursor.addRow(new Object[]{prefs.getString(key, null), prefs.getBoolean(key + "/boolean", false) ? 1 : 0});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String key = uri.getLastPathSegment();
        SharedPreferences.Editor editor = prefs.edit();
        if (values.containsKey("name")) {
            editor.putString(key, values.getAsString("name"));
        }
        if (values.containsKey("boolean_value")) {
            // A null or false value stores false.
            editor.putBoolean(key + "/boolean", Boolean.TRUE.equals(values.getAsBoolean("boolean_value")));
        }
        // apply updates the in-memory preferences at once, so a following query already sees the
        // new values.
        editor.apply();
        // Always reports one updated row, whatever the values held.
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
