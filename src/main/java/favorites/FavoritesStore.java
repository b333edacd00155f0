package favorites;

import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The most-used apps: table "favorite" (one row per launched component with its launch count) and
 * its copy in memory. TaskRunner kind 20 counts a launch, kind 21 drops removed packages; listeners
 * (the all-apps views) are told afterwards.
 */
public final class FavoritesStore {
    public final SQLiteOpenHelper helper;
    public final ArrayList<FavoriteEntry> favorites = new ArrayList<>();
    public final ArrayList<Object> listeners = new ArrayList<>();

    public FavoritesStore(Context context) {
        helper = new SQLiteOpenHelper(context, "favorites.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT, componentname TEXT,"
                        + " package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        try (Cursor cursor = helper.getReadableDatabase().query("favorite", null, null, null, null, null, "count DESC")) {
            while (cursor.moveToNext()) {
                ComponentName cn = ComponentName.unflattenFromString(cursor.getString(cursor.getColumnIndexOrThrow("componentname")));
                if (cn == null) {
                    continue;
                }
                FavoriteEntry entry = new FavoriteEntry(cn);
                entry.rowId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                entry.packageName = cursor.getString(cursor.getColumnIndexOrThrow("package"));
                entry.installed = cursor.getLong(cursor.getColumnIndexOrThrow("installed"));
                entry.count = cursor.getInt(cursor.getColumnIndexOrThrow("count"));
                entry.lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow("lastAccess"));
                favorites.add(entry);
            }
        }
    }

    /** The entry of a component, or null when it was never launched. */
    public FavoriteEntry findEntry(ComponentName cn) {
        synchronized (favorites) {
            for (FavoriteEntry entry : favorites) {
                if (entry.componentName.equals(cn)) {
                    return entry;
                }
            }
        }
        return null;
    }
}
