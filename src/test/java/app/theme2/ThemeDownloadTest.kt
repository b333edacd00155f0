/*
 * Runs ThemeOnlineViewModel's theme download and watches themeLiveData until it reaches
 * CompleteState or FailedState. On success, the zip's files land in a folder named after the
 * item's name under ThemeUtils.themePath, and the item is published as
 * ThemeStoreData.downloadedTheme. A zip the server does not have ends in FailedState with no
 * folder created.
 */
package app.theme2

import android.os.Looper
import app.download.CompleteState
import app.download.DownloadingState
import app.download.FailedState
import app.download.ProgressState
import app.store.ThemeStoreData
import com.lib.request.interceptor.ContentHostInterceptor
import com.welrovan.oreo.tools.Content
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import themedata.ThemeItem
import util.ThemeUtils
import java.io.File

/** Theme download (what the detail screen's download button starts): zip into the theme folder. */
@RunWith(RobolectricTestRunner::class)
class ThemeDownloadTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        Content.start()
        // themePath is a global ending with a slash, and the test builds folder paths from it by
        // plain concatenation.
        ThemeUtils.themePath = context.getExternalFilesDir(null)!!.path + "/.ThemePlay/"
    }

    /**
     * Records every value the observer receives and pumps the main looper every 10 ms for at most
     * 30 seconds. It also returns on timeout, so the callers assert the final state themselves.
     */
    private fun runUntilDone(vm: ThemeOnlineViewModel): List<Any?> {
        val seen = ArrayList<Any?>()
        vm.themeLiveData.observeForever { seen.add(it) }
        val end = System.currentTimeMillis() + 30_000
        while (vm.themeLiveData.value !is CompleteState && vm.themeLiveData.value !is FailedState && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return seen
    }

    @Test
    fun downloadExtractsTheThemeIntoItsFolder() {
        val item = ThemeItem().apply { name = "Ocean"; packageName = "ocean"; downloadUrl = "https://storage.example/theme/ocean.zip" }
        val vm = ThemeOnlineViewModel()
        // downloadPath is taken from the item, whose downloadUrl points at the storage host.
        vm.fetchUrlAndStartDownload(item.downloadUrl, item.downloadPath, item)
        val states = runUntilDone(vm)

        // The recorded states become the failure message, so a failed run shows the whole
        // sequence.
        assertTrue(states.toString(), vm.themeLiveData.value is CompleteState)
        assertTrue(states.first() is DownloadingState)
        // Every recorded value, DownloadingState and CompleteState included, must be a
        // ProgressState.
        assertTrue(states.all { it is ProgressState })
        assertTrue(File(ThemeUtils.themePath + "Ocean/wallpaper.jpg").isFile)
        assertTrue(File(ThemeUtils.themePath + "Ocean/icon_color_adapter.json").isFile)
        assertTrue(ThemeUtils.isDownloaded(ThemeUtils.themePath + item.name))
        assertEquals(item, ThemeStoreData.downloadedTheme.value)
    }

    @Test
    fun missingZipFailsWithoutATheme() {
        val item = ThemeItem().apply { name = "Gone" }
        val vm = ThemeOnlineViewModel()
        // Unlike the first test, the URL is passed through ContentHostInterceptor.url beforehand,
        // and the download path is null.
        vm.fetchUrlAndStartDownload(ContentHostInterceptor.url("https://storage.example/theme/gone.zip"), null, item)
        runUntilDone(vm)
        assertTrue(vm.themeLiveData.value is FailedState)
        assertTrue(!File(ThemeUtils.themePath + "Gone").exists())
    }
}
