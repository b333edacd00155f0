/*
 * Wraps a one-argument function as a LiveData Observer and passes each emitted value to it.
 * Equality and hashCode follow the wrapped function, so two wrappers around the same function
 * compare equal.
 */
package app.jalrovik.ui

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(
    val function: Function1<*, Unit>
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate() = function

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) = (function as (Any?) -> Unit).invoke(value)

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
