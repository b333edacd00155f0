/*
 * Wraps a function object as a LiveData Observer and picks its concrete type by the kind code: 0
 * for z_2, 1 for ActionHandler, anything else for ActionHandler2. equals and hashCode go by the
 * wrapped function through FunctionAdapter, so two wrappers of the same function count as the same
 * observer.
 */
package app.jalrovik.editor

import androidx.lifecycle.Observer
import com.ironsource.sdk.controller.z_2
import app.iter.ActionHandler
import app.jalrovik.ui.ActionHandler2
import kotlin.jvm.internal.FunctionAdapter

class ObserverDelegate(private val kind: Int, private val function: Function1<*, *>) :
    Observer<Any?>, FunctionAdapter {

    /**
     * For kinds other than 0 and 1, a null value throws NullPointerException.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (function as z_2)(value)
            1 -> (function as ActionHandler)(value)
            else -> (function as ActionHandler2)(value!!)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        val eq = when (kind) {
            0 -> (function as z_2)
            1 -> (function as ActionHandler)
            else -> (function as ActionHandler2)
        }
        return eq == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = when (kind) {
        0 -> (function as z_2).hashCode()
        1 -> (function as ActionHandler).hashCode()
        else -> (function as ActionHandler2).hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = when (kind) {
        0 -> function as z_2
        1 -> function as ActionHandler
        else -> function as ActionHandler2
    }
}
