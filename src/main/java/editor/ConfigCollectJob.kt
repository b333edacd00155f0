/*
 * Coroutine body that watches the edited config and the previewed app together. Whenever either
 * one emits while both are non-null, it asks for a throttled preview refresh on the UI thread.
 */
package editor

import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

/** Re-renders the preview whenever the edited config or the previewed app changes. */
class ConfigCollectJob(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // combine waits for a first value from each flow and then re-emits the pair on every later
        // change. collect keeps suspending until the flows complete or the coroutine is cancelled.
        combine(activity.currentConfigFlow, activity.previewState) { config, app -> config to app }
            .collect { (config, app) ->
                if (config != null && app != null) {
                    activity.runOnUiThread { activity.refreshPreviewThrottled() }
                }
            }
    }
}
