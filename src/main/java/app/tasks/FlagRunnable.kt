package app.tasks

import androidx.core.util.Consumer
import app.preview.ListenerHolder
import app.profile.install.AdapterHolder

/**
 * A posted flag (kind 6): the section of an AdapterHolder's ListenerHolder learns whether the
 * setting is enabled (read on the caller's thread).
 */
class FlagRunnable(val kind: Int, val holder: Any, val flag: Boolean) : Runnable {
    override fun run() {
        if (kind != 6) return
        val listener = ((holder as AdapterHolder).status as ListenerHolder).listener
        @Suppress("UNCHECKED_CAST")
        when (listener) {
            is Consumer<*> -> (listener as Consumer<Boolean>).accept(flag)
            is Function1<*, *> -> (listener as (Boolean) -> Unit)(flag)
        }
    }
}
