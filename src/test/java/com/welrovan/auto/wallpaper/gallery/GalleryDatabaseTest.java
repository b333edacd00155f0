/*
 * Checks the gallery source's Room DAO. Rows are cleared, two photo URIs are inserted plus a
 * repeat of the first, the list and a query by id are read back, and removal deletes the cached
 * file before the rows. Every database call goes through off, which runs it on a separate thread
 * and blocks until it finishes.
 */
package com.welrovan.auto.wallpaper.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gallery source's chosen photos, kept in its Room database (schema of GalleryDatabase_Impl). */
@RunWith(RobolectricTestRunner.class)
public class GalleryDatabaseTest {

    /**
     * Each call makes a new single-thread executor and waits on get, so an exception from the work
     * comes back wrapped in an ExecutionException.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        // Room refuses queries on the main thread
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    @Test
    public void chosenPhotosAreKeptOncePerUriAndDeletedWithTheirFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ChosenPhotoDao dao = GalleryDatabase.getInstance(context).chosenPhotoDao();
        off(() -> {
            // Rows left by other tests in the shared database would change the counts below.
            GalleryDatabase.getInstance(context).clearAllTables();
            return null;
        });
        long a = off(() -> dao.insertChosenPhoto(new ChosenPhoto(Uri.parse("content://media/external/images/1"))));
        long b = off(() -> dao.insertChosenPhoto(new ChosenPhoto(Uri.parse("content://media/external/images/2"))));
        // the same uri again keeps one row
        off(() -> dao.insertChosenPhoto(new ChosenPhoto(Uri.parse("content://media/external/images/1"))));

        List<ChosenPhoto> photos = off(dao::getPhotos);
        assertEquals(2, photos.size());
        // The first inserted URI is expected first in the list.
        assertEquals("content://media/external/images/1", photos.get(0).uri.toString());

        ChosenPhoto second = off(() -> dao.queryPhotos(Arrays.asList(b)).get(0));
        File copy = ChosenPhotoDao.getCacheFile(context, second);
        // The cache directory may not exist yet, and createNewFile needs its parent.
        copy.getParentFile().mkdirs();
        assertTrue(copy.createNewFile());
        // as the gallery settings screen removes photos: files first, then rows
        off(() -> {
            ChosenPhotoDao.deletePhotoFiles(context, dao.queryPhotos(Arrays.asList(b)));
            dao.deletePhotos(Arrays.asList(b));
            return null;
        });
        assertFalse(copy.exists());
        assertEquals(1, off(dao::getPhotos).size());
        assertTrue(a != b);
    }
}
