/*
 * Suspendable wrapper whose only work is to run a new RefreshPreviewTask for the activity, on
 * whatever dispatcher the launching scope uses.
 */
package editor

import app.jalrovik.editor.RefreshPreviewTask
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body that re-renders the editor's preview (RefreshPreviewTask). */
class RefreshPreviewJob(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        RefreshPreviewTask(activity).run()
    }
}
