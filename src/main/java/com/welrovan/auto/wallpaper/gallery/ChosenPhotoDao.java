package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.util.List;

/** Access to chosen_photos. */
public abstract class ChosenPhotoDao {

    /** Newest first. */
    public abstract List<ChosenPhoto> getPhotos();

    public abstract List<ChosenPhoto> queryPhotos(List<?> ids);

    /** Adds a photo (a uri already chosen keeps one row) and returns its id. */
    public abstract long insertChosenPhoto(ChosenPhoto photo);

    public abstract void deletePhotos(List<?> ids);

    /** Where the gallery source keeps its own copy of a chosen photo. */
    public static File getCacheFile(Context context, ChosenPhoto photo) {
        return new File(new File(context.getFilesDir(), "gallery_images"), Long.toString(photo.id));
    }

    /** Removes the copies kept for these photos and gives back the read access taken for them. */
    public static void deletePhotoFiles(Context context, List<ChosenPhoto> photos) {
        for (ChosenPhoto photo : photos) {
            getCacheFile(context, photo).delete();
            try {
                context.getContentResolver().releasePersistableUriPermission(photo.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (SecurityException ignored) {
                // no persisted access was held for this uri
            }
        }
    }
}
