/*
 * Exposes the current artwork file to other apps as a content provider that only opens that one
 * file for reading. Rows can't be queried, inserted, deleted or updated.
 */
package com.welrovan.auto.wallpaper.api;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/** Serves the current artwork's image at MuzeiContract.Artwork.CONTENT_URI (read only). */
public class ArtworkProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The uri isn't examined, so every uri given to this provider opens the same file.
        File file = MuzeiContract.Artwork.getFile(getContext());
        if (!file.exists()) {
            // Thrown until an artwork has been saved; this exception is how openFile reports that
            // nothing can be opened.
            throw new FileNotFoundException("no artwork yet");
        }
        // The file is opened read-only whatever mode the caller asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // A generic image type is given because no exact format is recorded for the file.
        return "image/*";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // There are no rows, so query gives null instead of a cursor.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
