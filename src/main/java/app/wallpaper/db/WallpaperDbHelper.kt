/*
 * Creates and versions a SQLite database of saved wallpapers. Each row holds an image's file name
 * and its thumbnail's file name, keyed by an autoincrement id.
 */
package app.wallpaper.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The saved wallpapers: the file names of each image and of its thumbnail. */
class WallpaperDbHelper(context: Context) : SQLiteOpenHelper(context, "saved_wallpaper_images.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table and recreates it empty, so saved rows do not carry
        // over.
        db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images")
        onCreate(db)
    }
}
