/*
 * Collects the candidate images from the chosen photos in the order the dao lists them, using a
 * single photo's uri as is and expanding a chosen folder into the image documents directly inside
 * it. The uri after the one shown last is then opened and decoded, wrapping to the start. The last
 * shown uri is kept in shared preferences under PREF_LAST, and null is returned when no image is
 * found.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.sources.ArtSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** The "my photos" source: goes through the chosen photos (and the images of chosen folders) in turn. */
public class GalleryArtSource extends ArtSource {
    static final String PREF_LAST = "gallery_last_artwork";

    @Override
    protected Bitmap loadNextArtwork() throws Exception {
        List<Uri> images = new ArrayList<>();
        for (ChosenPhoto photo : GalleryDatabase.getInstance(this).chosenPhotoDao().getPhotos()) {
            if (!photo.isTreeUri) {
                images.add(photo.uri);
                continue;
            }
            // fromTreeUri can give null, in which case the folder adds nothing.
            DocumentFile tree = DocumentFile.fromTreeUri(this, photo.uri);
            if (tree != null) {
                // listFiles lists only the folder's direct children, so images in subfolders are
                // not included.
                for (DocumentFile file : tree.listFiles()) {
                    String type = file.getType();
                    // Only documents with an image/ MIME type are kept; folders and files without
                    // a type are passed over.
                    if (type != null && type.startsWith("image/")) {
                        images.add(file.getUri());
                    }
                }
            }
        }
        if (images.isEmpty()) {
            return null;
        }
        SharedPreferences prefs = Prefs.getSharedPreferences(this);
        // Stays 0 when nothing was shown yet or the last uri is no longer among the images, so the
        // first one is used.
        int next = 0;
        String last = prefs.getString(PREF_LAST, null);
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).toString().equals(last)) {
                // With 4 images and the last shown at index 3, (3 + 1) % 4 wraps back to 0.
                next = (i + 1) % images.size();
                break;
            }
        }
        Uri uri = images.get(next);
        Bitmap bitmap;
        // try-with-resources closes the stream; if the uri can no longer be opened the exception
        // leaves loadNextArtwork and PREF_LAST is not updated.
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        prefs.edit().putString(PREF_LAST, uri.toString()).apply();
        return bitmap;
    }
}
