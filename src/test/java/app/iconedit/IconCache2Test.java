/*
 * Robolectric tests of IconCache2. One saves an edited icon as a PNG and a title through
 * PrefsRequest, then reads both back. The other opens a database through the
 * SupportSQLiteOpenHelper that IconCache2 creates and checks where its file lands. The static
 * instance is cleared before each test so that getInstance builds a fresh cache.
 */
package app.iconedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.prefs.PrefsRequest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The store of edited icons that the launcher's `_editinfo_action` writes: file, title, database. */
@RunWith(RobolectricTestRunner.class)
public class IconCache2Test {
    private Context context;

    @Before
    public void freshInstance() {
        context = RuntimeEnvironment.getApplication();
        IconCache2.instance = null;
    }

    @Test
    public void anEditedIconIsSavedAsPngAndItsTitleReadBack() throws Exception {
        IconCache2 cache = IconCache2.getInstance(context);
        // No title has been stored for the component yet, so the lookup starts at null.
        assertNull(cache.getSavedIconName("com.a", "com.a.Main"));

        Bitmap icon = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.RED);
        IconCache2.saveBitmap(icon, "com.a", "com.a.Main");
        // The title goes under the change_icon key that buildFileName makes from the package and
        // class; getSavedIconName is expected to read it back from there.
        PrefsRequest.getInstance(context).putString("change_icon", IconCache2.buildFileName("com.a", "com.a.Main"), "Edited");

        // The name passed here, the package, an underscore and then the class, is the file name
        // saveBitmap is expected to have used inside a .changeicon folder.
        File file = IconCache2.getIconFile("com.a", "com.a_com.a.Main");
        assertTrue(file.getParent().endsWith("/.changeicon"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        assertEquals(8, saved.getWidth());
        // Polls up to 100 times at 20 ms, about two seconds in all, until the written title shows
        // up.
        for (int i = 0; i < 100 && cache.getSavedIconName("com.a", "com.a.Main") == null; i++) {
            Thread.sleep(20); // the prefs are written on their own thread
        }
        assertEquals("Edited", cache.getSavedIconName("com.a", "com.a.Main"));
    }

    @Test
    public void theFactoryOpensItsDatabaseInTheNoBackupFolder() {
        SupportSQLiteOpenHelper.Callback callback = new SupportSQLiteOpenHelper.Callback(1) {
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE icons (name TEXT)");
            }

            @Override
            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // IconCache2 is built here only to create an open helper for a database named icons.db.
        SupportSQLiteOpenHelper helper = new IconCache2(context, 0).create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("icons.db").callback(callback).build());
        // The write makes the helper open the database, so its file exists before the check.
        helper.getWritableDatabase().execSQL("INSERT INTO icons VALUES (?)", new Object[] {"a"});
        // The file must sit under getNoBackupFilesDir rather than the usual databases folder.
        assertTrue(new File(context.getNoBackupFilesDir(), "icons.db").exists());
    }
}
