/*
 * Calls the fetch coroutines of ThemeOnlineViewModel and WallpaperViewModel with runBlocking, then
 * reads their LiveData, the default SharedPreferences and the saved files. Each fetch takes a
 * version argument, and 0 is passed when nothing is stored. A successful first fetch records
 * version 1 under extra_theme_version or new_wallpaper_version. The third test points the
 * content.server system property at port 1 on localhost to reach the error state, and restores the
 * old value in finally.
 */
package app.theme2

import android.os.Looper
import android.preference.PreferenceManager
import app.download.ConfigErrorState
import app.download.ConfigLoadedState
import app.store.ThemeStoreData
import com.welrovan.oreo.tools.Content
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.FileUtils
import java.io.File

/** Store tabs' config fetch: theme list and wallpaper list from the content server, by version. */
@RunWith(RobolectricTestRunner::class)
class ThemeConfigTest {
    /**
     * Initialised once for each test instance from Robolectric's application.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Content.start()
    }

    @Test
    fun themeConfigIsStoredWithItsVersionAndRefetchedOnlyWhenNewer() {
        val vm = ThemeOnlineViewModel()
        // Cleared first, so the later check can tell that this fetch set it to Unit.
        ThemeStoreData.themeListChanged.value = null
        runBlocking { vm.fetchThemeConfigCoroutine(context, 0) }
        // Idling runs the work posted to the main looper, so the LiveData values read below are
        // current.
        shadowOf(Looper.getMainLooper()).idle()
        val path = (vm.configLiveData.value as ConfigLoadedState).path
        assertTrue(File(path).readText().contains("\"Ocean\""))
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        assertEquals(1, prefs.getInt("extra_theme_version", 0))
        assertEquals(Unit, ThemeStoreData.themeListChanged.value)

        // The stored version is current: the server sends nothing new, the list is not changed.
        ThemeStoreData.themeListChanged.value = null
        // The second call passes the stored version 1. The loaded state must keep the same path,
        // the file must keep its content, and themeListChanged must stay null.
        runBlocking { vm.fetchThemeConfigCoroutine(context, prefs.getInt("extra_theme_version", 0)) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(path, (vm.configLiveData.value as ConfigLoadedState).path)
        assertEquals(null, ThemeStoreData.themeListChanged.value)
        assertTrue(File(path).readText().contains("\"Ocean\""))
    }

    @Test
    fun wallpaperConfigFeedsTheLatestAndCategoryLists() {
        // wallpaperPath is a global set here before the view model runs. It ends with a slash, so
        // file names are appended directly, as the sunset.png check shows.
        FileUtils.wallpaperPath = context.getExternalFilesDir(null)!!.path + "/.ThemePlay//wallpaper/"
        File(FileUtils.wallpaperPath).mkdirs()
        val vm = WallpaperViewModel()
        runBlocking { vm.fetchWallpaperConfigCoroutine(context, 0) }
        assertTrue(vm.wallpaperConfigLiveData.value is ConfigLoadedState)
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(context).getInt("new_wallpaper_version", 0))

        // Parses the wallpaper data saved by the fetch. The order must be sunset, night, meadow,
        // and only the first and third are flagged latest.
        val list = FileUtils.parseWallpaperList(FileUtils.readWallpaperData())
        assertEquals(listOf("sunset", "night", "meadow"), list.map { it.name })
        assertEquals(listOf("sunset", "meadow"), list.filter { it.latest }.map { it.name })
        assertEquals("Galaxies", list[1].category)
        // imageUrl keeps the server's storage path. The local path is wallpaperPath plus the name
        // with a .png suffix, even though the server file is a .jpg.
        assertTrue(list[0].imageUrl.endsWith("/storage.example/wallpaper/sunset.jpg"))
        assertEquals(FileUtils.wallpaperPath + "sunset.png", list[0].path)
    }

    @Test
    fun unreachableServerEndsInTheErrorState() {
        val server = System.getProperty("content.server")
        System.setProperty("content.server", "http://localhost:1")
        try {
            val vm = ThemeOnlineViewModel()
            runBlocking { vm.fetchThemeConfigCoroutine(context, 0) }
            assertTrue(vm.configLiveData.value is ConfigErrorState)
            // A failed fetch must leave no version key at all, not even a 0.
            assertFalse(PreferenceManager.getDefaultSharedPreferences(context).contains("extra_theme_version"))
        } finally {
            System.setProperty("content.server", server)
        }
    }
}
