/*
 * Coroutine body that first checks for a persisted content URI grant mentioning icon_studio. Then,
 * on the main thread, it requests storage access if asked to and attaches the IconPackFragment to
 * the custom_icon container.
 */
package editor

import com.galnerel.edit.studio.MainActivity
import com.welrovan.oreo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Opens the custom-icon panel: the images of Pictures/icon_studio/iconpack (IconPackFragment). When
 * [ask] and no folder access was granted yet, asks for it first.
 */
class OpenCustomIconJob(private val activity: MainActivity, private val ask: Boolean,
                        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any persisted grant whose URI text contains icon_studio counts as access. This check
        // runs on the calling dispatcher.
        val granted = activity.contentResolver.persistedUriPermissions.any { it.uri.toString().contains("icon_studio") }
        withContext(Dispatchers.Main) {
            if (!granted && ask) {
                activity.checkStoragePermission(true, false)
            }
            val fm = activity.supportFragmentManager
            // Adds the fragment only once; a fragment already in the container is kept.
            if (fm.findFragmentById(R.id.custom_icon) == null) {
                val fragment = fm.fragmentFactory.instantiate(activity.classLoader, "app.imageselect.IconPackFragment")
                // Allowing state loss means the commit does not throw if the activity's state has
                // already been saved.
                fm.beginTransaction().replace(R.id.custom_icon, fragment).commitAllowingStateLoss()
            }
        }
    }
}
