/*
 * Delivers pending activity results to a callback only while its lifecycle owner is started: on
 * ON_START it registers contract and callback under key in the registry and hands over any result
 * already stored for that key, on ON_STOP it removes that registration, and on ON_DESTROY it calls
 * registry.f(key).
 */
package app.lifecycle.result

import androidx.activity.result.ActivityResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.util.ListUtils
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ActivityResultObserver(
    val registry: i,
    val key: String,
    val callback: ActivityResultCallback<Any?>,
    val contract: ActivityResultContract<*, Any?>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_START == event) {
            registry.e.put(key, CallbackEntry(contract, callback))
            // Each stored value is removed before the callback runs, so it is delivered once; the
            // raw ActivityResult is first parsed through contract.
            if (registry.f_3.containsKey(key)) {
                val parsedActivityResult: Any? = registry.f_3[key]
                registry.f_3.remove(key)
                callback.onActivityResult(parsedActivityResult)
            }
            val result: ActivityResult? = ListUtils.getParcelable(registry.g, key) as ActivityResult?
            if (result != null) {
                registry.g.remove(key)
                callback.onActivityResult(contract.parseResult(result.resultCode, result.data))
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            registry.e.remove(key)
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.f(key)
        }
    }
}
